/*
 * A popup shop screen with three tabs: crystal packs (tab 0), coins bought with crystals (tab 1)
 * and two gift packs (tab 2). initialize looks up the child components in initComp, starts the
 * popup animation in initAni, then shows tab 0. After that, each call to init(tab) restyles the
 * tab buttons and refills the five item slots from the PaymentLib tables. Taps go through
 * pointEvent, which acts only after the open animation ends and while no close is pending; closing
 * sets pointCode and plays the out animation, and paint polls logic_pointEvent to close the screen
 * once that animation is over.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.SpineManagerAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.BuyCoins;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class Shop extends Screen {

    public static String FormName = "Shop";
    public static String uiName = "shop";

    /**
     * The slot arrays below are sized from shopNum when the object is built, and init and initComp
     * read rows 0 to 4 of PaymentLib.shopItemData and shopItemCoins, so those tables need at least
     * shopNum rows.
     */
    private int shopNum = 5;
    private Component[] label_buy_num = new Component[shopNum];
    private Component btn_buy_crytal;
    private Component btn_buy_coins;
    private Component label_buy_crytal;
    private Component label_buy_coins;

    private MessageFormAni messageformani;
    private FingerAni fingerani;
    /**
     * Stays false until initAni runs, so pointEvent ignores taps before the popup animation
     * exists.
     */
    private boolean couldPoint;

    //定义触点类型
    private int pointCode = -1;

    /**
     * Current tab: 0 crystals, 1 coins; init treats any other value as the gift tab.
     */
    private int shopIndex = 0;

    public Component label_item;
    //显示钻石个数
    public Component shopcrytalnum;

    private Component[] shopItemBuy = new Component[shopNum];

    private Component[] shopItemYuan = new Component[shopNum];

    public Component btn_crytal;
    public Component btn_coins;
    public Component btn_gift;

    //商品价格标签坐标
    int[] position = {86, 19, 99, -20};

    public Shop(Component entity) {
        super(entity);

    }

    /**
     * Called every frame from paint. A pending close waits for messageformani.outAniOver(), so the
     * screen is removed only after its closing animation. pointCode is then reset so the action
     * runs once.
     */
    private void logic_pointEvent() {
        if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
            switch (pointCode) {
                case 1: {
                    ScreenManager.closeById(id);
                    break;
                }


                default:
                    break;
            }

            //执行完操作后，触点初始化
            pointCode = -1;
        }
    }

    //点击不同的购买键
    private void pointBtnBuy(final int index) {

        // On the crystal tab the price is paid in real money. The payment ID is set inside a tween
        // callback on a throwaway component, so it takes effect when the tween completes, not
        // during this tap. Slots map to payment IDs 4 to 8, e.g. slot 2 gives ID 6.
        if (shopIndex == 0) {
            Tweens.fadeTo(new Component(null), 1.0f, 0.1f).setCallback(
                    new TweenCallback() {
                        @Override
                        public void onEvent(int arg0, BaseTween<?> arg1) {
                            ScriptLib.ChargeFormID = 12;
                            ScriptLib.ChargeLevelID = -9999;
                            PaymentLib.setPaymentID(index + 4);
                        }
                    });
        } else {
            // Coin tab: each shopItemCoins row holds {coins granted, crystal cost}. For a row
            // {5000, 50} and 60 crystals, the player keeps 10 crystals and gains 5000 coins.
            // init(shopIndex) then redraws the counter with the new coin total. With too few
            // crystals, the charge popup opens instead and nothing is deducted.
            if (PersonalData.personCrytalNum >= PaymentLib.shopItemCoins[index][1]) {
                PersonalData.updatePersonCrytal(-PaymentLib.shopItemCoins[index][1], null);
                ScriptLib.myplayer.ModifyCoinsNumProcess(PaymentLib.shopItemCoins[index][0]);
                init(shopIndex);
                AudioManager2.playSound(LauncherListener.EFF_ACTOR_UP);
                // A centred one-shot spine effect (track 2, no loop) marks the purchase, and the
                // consume log uses item ID 27 plus the slot index.
                Component effect = new Component(null);
                effect.setPosition(GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 2);
                effect.setTexture(new AnimationActor("8"));
                ((AnimationActor) effect.texture).setTrack(2, false);
                SpineManagerAni.addSpine(effect);
                SendLog.addConsumeLog(27 + index, SendLog.getNewConsumeHeroID(1, 27 + index, 0, ScriptLib.myplayer.getPlayerPro(2), ScriptLib.gamePatten), 1, PaymentLib.shopItemCoins[index][1], -9999, 12);
            } else {
                PaymentLib.showPayment(PaymentLib.CHARGE, 12, -9999);
            }
        }

    }

    @Override
    public void dispose() {
        super.dispose();
        if (fingerani != null) {
            fingerani.dispose();
            fingerani = null;
        }

        // Clears the static ScriptLib.shop slot when it is set, so that field no longer refers to
        // this disposed screen.
        if (ScriptLib.shop != null) {
            ScriptLib.shop = null;
        }
    }

    //type 0是钻石商店  1是金币商店    2是礼包商店
    public void init(int seltype) {
        // The screen texture frame (0, 4 or 7) picks the tab background, and each tab button gets
        // a sprite frame that marks which tab is selected. The crystal and coin tabs show the
        // counter and hide the two pack buy buttons; the gift tab does the reverse.
        shopIndex = seltype;

        if (shopIndex == 0) {
            //显示钻石个数
            label_item.setValid(true);
            shopcrytalnum.setValid(true);

            ((AnimatedSprite) texture).setFrame((short) 0);

            ((TextTexture) shopcrytalnum.texture).setDisplayText(String.valueOf(PersonalData.personCrytalNum));

            //切换界面对应的背景图
            btn_crytal.setTexture(new AnimatedSprite("shangdian", 9));
            btn_coins.setTexture(new AnimatedSprite("shangdian", 12));
            btn_gift.setTexture(new AnimatedSprite("shangdian", 14));
            //隐藏购买
            btn_buy_crytal.setValid(false);
            btn_buy_coins.setValid(false);

        } else if (shopIndex == 1) {
            //显示金币个数
            label_item.setValid(true);
            shopcrytalnum.setValid(true);

            ((AnimatedSprite) texture).setFrame((short) 4);
            ((TextTexture) shopcrytalnum.texture).setDisplayText(String.valueOf(ScriptLib.myplayer.getCoinsNum()));

            //切换界面对应的背景图
            btn_crytal.setTexture(new AnimatedSprite("shangdian", 10));
            btn_coins.setTexture(new AnimatedSprite("shangdian", 11));
            btn_gift.setTexture(new AnimatedSprite("shangdian", 14));
            //隐藏购买
            btn_buy_crytal.setValid(false);
            btn_buy_coins.setValid(false);
        } else {
            ((AnimatedSprite) texture).setFrame((short) 7);

            //礼包购买界面
            //切换界面对应的背景图
            btn_gift.setTexture(new AnimatedSprite("shangdian", 13));
            btn_crytal.setTexture(new AnimatedSprite("shangdian", 10));
            btn_coins.setTexture(new AnimatedSprite("shangdian", 12));

            btn_buy_crytal.setValid(true);
            btn_buy_coins.setValid(true);

            label_item.setValid(false);
            shopcrytalnum.setValid(false);
        }

        //刷新钻石or商品数量
        for (int i = 0; i < shopNum; i++) {
            // Textures are rebuilt on each call because the two tabs use different number fonts
            // and alignment. Tab 0 shows price shopItemData[i][2] centred at (86, 19) and amount
            // [i][0]. Tab 1 shows crystal cost shopItemCoins[i][1] left-aligned at (99, -20) and
            // coin amount [i][0]. The gift tab only hides the slots.
            if (shopIndex == 0) {
                shopItemBuy[i].setTexture(new AnimatedSprite("shangdian", 2));
                shopItemYuan[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("shangdian", 3, "center")));

                ((TextTexture) shopItemYuan[i].texture).setDisplayText(String.valueOf(PaymentLib.shopItemData[i][2]));
                shopItemYuan[i].setPosition(position[0], position[1]);

                ((TextTexture) label_buy_num[i].texture).setDisplayText(String.valueOf(PaymentLib.shopItemData[i][0]));

                shopItemBuy[i].setValid(true);
            } else if (shopIndex == 1) {

                shopItemBuy[i].setTexture(new AnimatedSprite("shangdian", 5));
                shopItemYuan[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("shangdian", 6, "left")));
                ((TextTexture) shopItemYuan[i].texture).setDisplayText(String.valueOf(PaymentLib.shopItemCoins[i][1]));
                shopItemYuan[i].setPosition(position[2], position[3]);
                ((TextTexture) label_buy_num[i].texture).setDisplayText(String.valueOf(PaymentLib.shopItemCoins[i][0]));


                shopItemBuy[i].setValid(true);
            } else {

                shopItemBuy[i].setValid(false);
            }
        }

    }

    /**
     * Must run before any tap is handled, since pointEvent dereferences messageformani without a
     * null check.
     */
    public void initAni() {
        couldPoint = true;
        //初始化弹窗动画
        messageformani = new MessageFormAni();
        messageformani.initAni(this, 1);

    }

    /**
     * Must run before init, which uses every component found here. Child names are built from the
     * slot number, e.g. slot index 0 reads shopItemBuy1, shopItemYuan1 and label_buy1_num. The
     * pack captions take their counts from row 1 of BuyCoins.buyCoins and PaymentLib.buyCrytal.
     */
    public void initComp() {
        ((AnimatedSprite) texture).setFrame((short) 0);
        label_item = findByName("label_item");
        //显示钻石个数
        shopcrytalnum = findByName("shopcrytalnum");
        shopcrytalnum.setTexture(new TextTexture(ScriptLib.setTextrueNum("shangdian", 1, "left")));
        ((TextTexture) shopcrytalnum.texture).setDisplayText(String.valueOf(PersonalData.personCrytalNum));

        //切换界面对应的背景图（钻石，金币，礼包）
        btn_crytal = findByName("btn_crytal");
        btn_crytal.setTexture(new AnimatedSprite("shangdian", 9));
        btn_coins = findByName("btn_coins");
        btn_coins.setTexture(new AnimatedSprite("shangdian", 12));
        btn_gift = findByName("btn_gift");
        btn_gift.setTexture(new AnimatedSprite("shangdian", 13));

        for (int i = 0; i < shopNum; i++) {
            shopItemBuy[i] = findByName("shopItemBuy" + (i + 1));
            shopItemBuy[i].setTexture(new AnimatedSprite("shangdian", 2));

            shopItemYuan[i] = findByName("shopItemYuan" + (i + 1));
            shopItemYuan[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("shangdian", 3, "center")));
            ((TextTexture) shopItemYuan[i].texture).setDisplayText(String.valueOf(PaymentLib.shopItemData[i][2]));

            //购买钻石的数量
            label_buy_num[i] = findByName("label_buy" + (i + 1) + "_num");
            label_buy_num[i].setTexture(new TextTexture(ScriptLib.setTextrueNum("shangdian", 1, "left")));
            ((TextTexture) label_buy_num[i].texture).setDisplayText(String.valueOf(PaymentLib.shopItemData[i][0]));
        }


        btn_buy_crytal = findByName("btn_buy_crytal");
        btn_buy_coins = findByName("btn_buy_coins");

        label_buy_crytal = findByName("label_buy_crytal");
        label_buy_coins = findByName("label_buy_coins");
        label_buy_coins.setTexture(new TextTexture(ScriptLib.setString("礼包内含金币" + BuyCoins.buyCoins[1][0] + "个", 0, 24, 0, 0, "center", "#ff804000")));
        label_buy_crytal.setTexture(new TextTexture(ScriptLib.setString("礼包内含钻石" + PaymentLib.buyCrytal[1][0] + "个", 0, 24, 0, 0, "center", "#ff804000")));

        //处理商店默认界面，钻石商店界面
        init(0);
    }

    @Override
    protected void initialize() {
        // pointBtnBuy passes ScriptLib.gamePatten into the consume log, so it is set before any
        // purchase can happen.
        ScriptLib.gamePatten = 1;
        initComp();
        initAni();
        //处理商店默认界面，钻石商店界面
        init(0);

    }

    @Override
    public boolean keyDown(int keycode) {
        // The back key goes through pointEvent(1), so it obeys the same tap guards and closing
        // animation as the close button. The method returns false whichever key is pressed.
        if (keycode == Input.Keys.BACK) {
            pointEvent(1);
        }
        return false;
    }

    @Override
    public void paint(SpriteBatch batch, float x, float y) {
        // 其他逻辑处理方法
        logic_pointEvent();

        // logic_pointEvent runs before super.paint, so a close whose animation has ended is
        // handled ahead of this frame's drawing.
        super.paint(batch, x, y);
        // The finger hint is drawn only while this screen is the top component.
        if (fingerani != null && ScreenManager.topComponent().id == id) {
            fingerani.Paint(batch);
        }
    }

    /**
     * Taps are accepted only with no pending close, after initAni, and once the open animation has
     * ended. Only case 1 stores pointCode, which blocks further taps until logic_pointEvent closes
     * the screen. Codes 72 to 76 map to slots 0 to 4 (74 gives slot 2); 25, 77 and 78 switch tabs;
     * 79 and 80 buy the two packs with payment IDs 1 and 3.
     */
    public void pointEvent(int caseId) {

        // 定义点击条件
        if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
            AudioManager2.playSound(LauncherListener.EFF_SELECT);
            switch (caseId) {
                // 定义的点击事件枚举
                case 1:// 关闭商店
                {
                    pointCode = caseId;
                    messageformani.outAni(0);
                    break;
                }
                //钻石商店
                case 25: {
                    init(0);
                    break;
                }

                //钻石，金币购买按钮
                case 72:
                case 73:
                case 74:
                case 75:
                case 76: {
                    pointBtnBuy(caseId - 72);
                    break;
                }
                //金币商店
                case 77: {
                    init(1);
                    break;
                }
                //礼包售卖商店
                case 78: {
                    init(2);
                    break;
                }
                //礼包购买
                case 79:
                    ScriptLib.ChargeFormID = 12;
                    ScriptLib.ChargeLevelID = -9999;
                    PaymentLib.setPaymentID(1);
                    break;
                case 80:
                    ScriptLib.ChargeFormID = 12;
                    ScriptLib.ChargeLevelID = -9999;
                    PaymentLib.setPaymentID(3);
                    break;

                default: {
                    pointCode = -1;
                    break;
                }
            }
        }

    }

    /**
     * Takes no parameters; anything passed in is ignored.
     */
    @Override
    public void recvParams(Object... params) {

    }

}
