/*
 * Runs a thread named "script" for as long as running stays true. On each pass it dispatches the
 * active ScriptHost if it is dirty and updates it with 1, then updates the idle host with 0. It
 * sleeps 30 ms per pass, or 1000 ms in slowMode.
 */
package com.garrilio.lib.component;

import com.garrilio.lib.manager.ScriptDispatcher;

final class ScriptThread extends Thread {
    public ScriptHost activeScript;
    public boolean running = true;
    public ScriptHost idleScript;
    public boolean slowMode = false;

    public final void run() {
        setName("script");
        while (this.running) {
            if (this.activeScript != null) {
                if (this.activeScript.dirty) {
                    ScriptDispatcher.getInstance().dispatch(this.activeScript);
                }
                this.activeScript.update((byte) 1);
            }
            if (this.idleScript != null) {
                boolean dirty = this.idleScript.dirty;
                this.idleScript.update((byte) 0);
            }
            try {
                // Interruptions are ignored; only clearing running ends the loop.
                Thread.sleep(this.slowMode ? 1000 : 30);
            } catch (Exception e) {
            }
        }
    }
}
