/*
 * Shows a form where the player can buy one of four props with crystals, or close it with an out
 * animation. The flow starts in initialize. It calls initComp, which builds the count and label
 * textures and fills the counts. Then it calls initAni, which starts the form animation and places
 * a finger hint on one of the buy buttons. pointEvent buys a prop at once, but for a close it only
 * stores code 1 in pointCode. Each paint then calls logic_pointEvent, which closes the form once
 * the out animation ends. If recvParams supplied a level id, it also pushes GameStreng with that
 * id and the openselect flag.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.SpineManagerAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GameStreng;

public class BuyProp extends Screen {
    public static String FormName;
    public static String uiName = "buyprop";
    private boolean couldPoint;
    private FingerAni fingerani;
    /**
     * -1 means no level id was received, so closing opens no further form.
     */
    private int levelid;
    private MessageFormAni messageformani;
    private boolean openselect;
    /**
     * -1 means nothing is pending. A stored close code makes pointEvent ignore input until
     * logic_pointEvent clears it.
     */
    private int pointCode;
    private Component[] prop_label;
    private Component[] prop_num;

    static {
        FormName = "BuyProp";
    }

    public BuyProp(Component rootComp) {
        super(rootComp);
        // Sized for four props. Index i maps to the layout names prop(i+1)_num and
        // prop(i+1)_label, and to prop index i on ScriptLib.myplayer.
        this.prop_num = new Component[4];
        this.prop_label = new Component[4];
        this.pointCode = -1;
        this.levelid = -1;
    }

    public void init() {
    }

    public void initAni() {
        this.couldPoint = true;
        this.messageformani = new MessageFormAni();
        this.messageformani.initAni(this, 1);
        // The hint target name is built from GeomUtil.randomRange(1, 4); a result of 2, for
        // example, targets prop2_buy.
        this.fingerani = new FingerAni(findByName("prop" + GeomUtil.randomRange(1, 4) + "_buy"));
        this.fingerani.setShow(true);
    }

    public void initComp() {
        ((AnimatedSprite) this.texture).setMode((byte) 4, (short) 0);
        for (int i = 0; i < 4; i++) {
            this.prop_num[i] = findByName("prop" + (i + 1) + "_num");
            this.prop_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("daojubuchong", 3, "left")));
            this.prop_label[i] = findByName("prop" + (i + 1) + "_label");
            this.prop_label[i].setTexture(new TextTexture(ScriptLib.setString("拥有", 0, 22, 0, 0, "left", "#ff804000")));
        }
        updateProp();
    }

    @Override
    protected void initialize() {
        // initComp runs first so the count textures exist before updateProp writes into them.
        initComp();
        initAni();
        init();
    }

    private void updateProp() {
        // These null checks make updateProp do nothing once dispose has cleared prop_num, or if a
        // texture is still missing.
        if (this.prop_num != null) {
            for (int i = 0; i < 4; i++) {
                if (this.prop_num[i] != null) {
                    if (this.prop_num[i].texture != null) {
                        ((TextTexture) this.prop_num[i].texture).setDisplayText("" + ScriptLib.myplayer.getPropNum(i));
                    }
                }
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        if (this.prop_num != null) {
            // Once this is cleared, later updateProp calls do nothing.
            this.prop_num = null;
        }
        if (this.fingerani != null) {
            this.fingerani.dispose();
            this.fingerani = null;
        }
        // Clears the shared ScriptLib.form_buyprop field when it is set.
        if (ScriptLib.form_buyprop != null) {
            ScriptLib.form_buyprop = null;
        }
    }

    @Override
    public void paint(SpriteBatch batch, float parentAlpha, float parentOfsX) {
        // Checked before drawing, so a close that became due is handled at the start of this
        // frame.
        logic_pointEvent();
        super.paint(batch, parentAlpha, parentOfsX);
        // the finger hint is only drawn while this form is on top
        if (this.fingerani != null) {
            if (ScreenManager.topComponent() != null) {
                if (ScreenManager.topComponent().id == this.id) {
                    this.fingerani.Paint(batch);
                }
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // BACK acts like the close button (code 1) and passes through the same guards in
        // pointEvent.
        if (keycode == Input.Keys.BACK) {
            pointEvent(1);
        }
        return super.keyDown(keycode);
    }

    @Override
    public void recvParams(Object... objects) {
        // String.valueOf lets both 5 and "5" yield levelid 5. A non-numeric value throws
        // NumberFormatException.
        if (objects.length > 0) {
            this.levelid = Integer.parseInt(String.valueOf(objects[0]));
        }
        if (objects.length > 1) {
            // Only the text "true", in any letter case, gives true; any other value gives false.
            this.openselect = Boolean.parseBoolean(String.valueOf(objects[1]));
        }
    }

    public void pointEvent(int code) {
        // Input is ignored while a close is pending or the in animation is still running. Buys
        // leave pointCode at -1, so several buys can follow one another.
        if (this.pointCode == -1 && this.couldPoint && this.messageformani.inAniOver()) {
            AudioManager2.playSound(LauncherListener.EFF_SELECT);
            // 1 closes the form, 8 to 11 buy the four props
            switch (code) {
                case 1:
                    this.pointCode = code;
                    this.messageformani.outAni(0);
                    return;
                case 8:
                    buyProp(0);
                    return;
                case 9:
                    buyProp(1);
                    return;
                case 10:
                    buyProp(2);
                    return;
                case 11:
                    buyProp(3);
                    return;
                default:
                    return;
            }
        }
    }

    private void logic_pointEvent() {
        if (this.pointCode != -1) {
            if (this.couldPoint) {
                // The close is applied only after the out animation started by pointEvent has
                // finished.
                if (this.messageformani.outAniOver()) {
                    switch (this.pointCode) {
                        case 1:
                            ScreenManager.closeById(this.id);
                            if (this.levelid != -1) {
                                // For example, recvParams(3, true) followed by a close pushes
                                // GameStreng with {3, true}.
                                ScreenManager.push(GameStreng.FormName, GameStreng.uiName, new Object[]{Integer.valueOf(this.levelid), Boolean.valueOf(this.openselect)});
                                break;
                            }
                            break;
                    }
                    // The reset lets input be accepted again. With a code other than 1, it simply
                    // discards the stored code.
                    this.pointCode = -1;
                }
            }
        }
    }

    private void buyProp(int callbackCode) {
        // When the crystal balance is below the prop cost, the payment screen opens and nothing is
        // granted.
        if (PersonalData.personCrytalNum < _Constant.NOMAL_PROP_USE_CRYTAL) {
            PaymentLib.showPayment(PaymentLib.CHARGE, 22, -9999);
            return;
        }
        AudioManager2.playSound(LauncherListener.EFF_ACTOR_UP);
        // The prop is granted first. The running game's prop display is refreshed only when
        // ScriptLib.gameplay is set.
        ScriptLib.myplayer.addPropNum(callbackCode, 1);
        if (ScriptLib.gameplay != null) {
            ScriptLib.gameplay.updateProp();
        }
        // The cost is deducted after the grant, and the change is passed as a negative amount.
        PersonalData.updatePersonCrytal(-_Constant.NOMAL_PROP_USE_CRYTAL, null);
        // The order index returned here is passed into the consume log entry on the next line.
        String orderIndex = SendLog.getNewConsumeHeroID(1, ScriptLib.myplayer.getPropID(callbackCode), 0, ScriptLib.myplayer.getPlayerPro(2), 1);
        SendLog.addConsumeLog(ScriptLib.myplayer.getPropID(callbackCode), orderIndex, 1, _Constant.NOMAL_PROP_USE_CRYTAL, -9999, 22);
        // A purchase effect is centred at half the configured screen width and height and handed
        // to SpineManagerAni.
        Component temp = new Component(null);
        temp.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 2);
        temp.setTexture(new AnimationActor("8"));
        ((AnimationActor) temp.texture).setTrack(2, false);
        SpineManagerAni.addSpine(temp);
        // Refreshes this form's counts so the new prop shows at once.
        updateProp();
    }
}
