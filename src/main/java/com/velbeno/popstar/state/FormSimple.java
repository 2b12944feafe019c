/*
 * Base for simple dialog forms: subclasses fill in FormLoad, click and update. initialize creates
 * the form animation in the chosen style, calls FormLoad and stores the open time. pointEvent
 * stores one code at a time; only the exit code starts the out animation. Each paint then runs
 * logic_pointEvent, which passes other codes to click on the next frame and closes the form once
 * the exit animation ends. Comp caches components found by name.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;

import java.util.Date;
import java.util.HashMap;

public class FormSimple extends Screen {
    /**
     * Defaults to -2 so it never matches the -1 "nothing pending" value. setExitBtn can change it,
     * and BACK sends it.
     */
    private int BTN_EXIT;
    private int FormStyle;
    private HashMap Map;
    private boolean couldPoint;
    /**
     * Stays -1 until initialize; before that, formTime returns the current epoch milliseconds plus
     * one.
     */
    private long curFormTime;
    private MessageFormAni messageformani;
    private int pointCode;

    public FormSimple() {
        super(null);
        this.pointCode = -1;
        this.BTN_EXIT = -2;
        this.FormStyle = 1;
        this.curFormTime = -1;
        this.Map = new HashMap();
    }

    public FormSimple(int _style) {
        super(null);
        this.pointCode = -1;
        this.BTN_EXIT = -2;
        this.FormStyle = 1;
        this.curFormTime = -1;
        this.Map = new HashMap();
        // The style is passed to MessageFormAni.initAni; the no-argument constructor uses 1.
        this.FormStyle = _style;
    }

    protected void FormLoad() {
    }

    public void click(int code) {
    }

    public void update() {
    }

    public int getIndex(int[] arry, int value) {
        // Linear search returning the first match, or -1 if there is none. For example,
        // getIndex({4, 7, 7}, 7) returns 1.
        for (int i = 0; i < arry.length; i++) {
            if (value == arry[i]) {
                return i;
            }
        }
        return -1;
    }

    public long formTime() {
        return new Date().getTime() - this.curFormTime;
    }

    public void setExitBtn(int code) {
        this.BTN_EXIT = code;
    }

    @Override
    public void dispose() {
        super.dispose();
        this.messageformani = null;
        if (this.Map.size() > 0) {
            this.Map.clear();
        }
    }

    // cached lookup of child components by name
    public Component Comp(String name) {
        // Only found components are cached, so a missing name is looked up again on each call and
        // returns null.
        if (!this.Map.containsKey(name)) {
            Component temp = findByName(name);
            if (temp != null) {
                this.Map.put(name, temp);
            }
        }
        return (Component) this.Map.get(name);
    }

    @Override
    protected void initialize() {
        this.couldPoint = true;
        this.messageformani = new MessageFormAni();
        this.messageformani.initAni(this, this.FormStyle);
        // curFormTime is set after FormLoad, so formTime does not count load time.
        FormLoad();
        this.curFormTime = new Date().getTime();
    }

    @Override
    public void paint(SpriteBatch batch, float parentAlpha, float parentOfsX) {
        logic_pointEvent();
        super.paint(batch, parentAlpha, parentOfsX);
        update();
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            pointEvent(this.BTN_EXIT);
        }
        return super.keyDown(keycode);
    }

    private void logic_pointEvent() {
        if (this.pointCode != -1) {
            if (this.couldPoint) {
                // A non-exit code is dispatched on the next paint without waiting; the exit code
                // waits for the out animation.
                if (this.BTN_EXIT != this.pointCode || this.messageformani.outAniOver()) {
                    int code = this.pointCode;
                    // pointCode is cleared before dispatch, so pointEvent accepts input again,
                    // even from inside click.
                    this.pointCode = -1;
                    if (code == this.BTN_EXIT) {
                        ScreenManager.closeById(this.id);
                    } else {
                        click(code);
                    }
                }
            }
        }
    }

    public void pointEvent(int code) {
        if (this.pointCode == -1 && this.couldPoint && this.messageformani.inAniOver()) {
            AudioManager2.playSound(LauncherListener.EFF_SELECT);
            this.pointCode = code;
            // Only the exit code starts the out animation; other codes only wait for the next
            // paint.
            if (this.pointCode == this.BTN_EXIT) {
                this.messageformani.outAni(0);
            }
        }
    }
}
