/*
 * Holds one ScriptHost slot: current and pending components, a byte range, and a ready flag that
 * bindScript sets.
 */
package com.garrilio.lib.component;

final class ScriptSlot {
    int index;
    boolean ready;
    Component current;
    Component pending;
    final ScriptHost owner;
    byte[] data;
    int offset;
    int size;

    ScriptSlot(ScriptHost owner) {
        this.owner = owner;
    }

    final void bindScript(Component script) {
        this.pending = script;
        // Requires current to be set. Adds bit 30 (1073741824) when owner is the script thread's
        // active host.
        script.currentExecuteScriptId = (this.owner == ScriptHost.scriptThread.activeScript ? 1073741824 : 0) | this.current.scriptId;
        this.ready = true;
    }
}
