/*
 * Draws a looping pointer and a glow, two tracks of actor "22", centred on a label component.
 * Drawing needs showPaint, set by init or setShow, and, unless setControlByServer(false) was
 * called, also SeiverData.showFinger. setLabel retargets the pointer to another component.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.velbeno.popstar.SeiverData;

public class FingerAni {
    private Component finger;
    private Component light;
    private Component label;
    boolean showPaint;
    boolean controlByServer=true;

    public FingerAni(Component comp) {
        label = comp;
        this.finger = new Component(null);
        this.finger.setTexture(new AnimationActor("22"));
        ((AnimationActor)this.finger.texture).setTrack(1, true);

        this.light = new Component(null);
        this.light.setTexture(new AnimationActor("22"));
        ((AnimationActor)this.light.texture).setTrack(0, true);
    }

    public void Paint(SpriteBatch g) {
        if(showPaint&&(SeiverData.showFinger||!controlByServer)){
        // The label's centre in global coordinates is computed every frame, so the pointer follows
        // the label if it moves.
        float xx = this.label.globalx() + this.label.width / 2;
        float yy = this.label.globaly() + this.label.height / 2;
        // The glow is drawn first so the pointer appears on top of it.
        if (this.light != null) this.light.paint(g, xx, yy);
        if (this.finger != null) this.finger.paint(g, xx, yy);
        }
    }

    public void dispose() {
        if (this.light != null) {
            this.light.dispose();
            this.light = null;
        }
        if (this.finger != null) {
            this.finger.dispose();
            this.finger = null;
        }
    }

    /**
     * The coordinates are ignored; only the show flag is set.
     */
    public void init(float x, float y) {
    	showPaint=true;
    }

    public void setControlByServer(boolean bl)
    {
    	controlByServer=bl;
    }
    /**
     * Only the pointer turns; the glow keeps its orientation.
     */
    public void setFingerRotate(float degress) {
        if (this.finger != null) this.finger.setRotate(degress);
    }

    public void setLabel(Component comp) {
        label = comp;
    }
    public void setShow(boolean bl)
    {
    	showPaint=bl;
    }
}
