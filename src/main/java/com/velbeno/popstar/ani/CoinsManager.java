/*
 * Manages groups of flying coins and the score pop-ups shown when each group finishes. addAni
 * sends coins from a board point toward the tank, and addCoins bursts coins out of the tank. Each
 * group is one list in coinsManager, with its total count at the same index in coinsScore. _paint
 * runs every frame. It paints the coins and drops finished ones; coins whose state is 0 feed their
 * num into the tank's updateCollect as they finish. When a group empties, a CoinsScore pop-up is
 * queued, and type 1 also credits the player. isOver reports whether both coins and pop-ups are
 * gone.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

public class CoinsManager {
    private ArrayList coinsManager;
    private ArrayList coinsScore;
    public ArrayList coinsScoreAni;
    private Component comp_coins_tank;
    private Component comp_coins_label;
    public int level_coins;
    public static boolean collectcoin = true;
    float POSITION_X;
    float POSITION_Y;
    /**
     * Three fixed points taken at construction: [0] is the tank centre, [1] is the label centre
     * shifted by (-45, -5), and [2] is halfway from the tank centre to the label origin, minus 100
     * in y. CoinsScore reads [1].
     */
    float[][] waypoint = new float[3][2];

    public CoinsManager(Component comp_coins_label, Component comp_coins_tank) {
        level_coins = 0;
        coinsManager = new ArrayList();
        coinsScore = new ArrayList();
        coinsScoreAni = new ArrayList();
        this.comp_coins_label = comp_coins_label;
        this.comp_coins_tank = comp_coins_tank;
        POSITION_X = comp_coins_tank.globalx() + comp_coins_tank.width / 2;
        POSITION_Y = comp_coins_tank.globaly() + comp_coins_tank.height / 2;
        waypoint[0][0] = POSITION_X;
        waypoint[0][1] = POSITION_Y;
        waypoint[1][0] = comp_coins_label.globalx() + comp_coins_label.width / 2-45;
        waypoint[1][1] = comp_coins_label.globaly() + comp_coins_label.height / 2-5;
        waypoint[2][0] = POSITION_X + (comp_coins_label.globalx() - POSITION_X) / 2;
        waypoint[2][1] = POSITION_Y + (comp_coins_label.globaly() - POSITION_Y) / 2 - 100;
    }

    public void _paint(SpriteBatch batch) {
        // The loop runs backwards so groups and coins can be removed during the loop; coinsScore
        // is removed at the same index to stay aligned.
        for (int i = coinsManager.size() - 1; i >= 0; i--) {
            ArrayList coin = (ArrayList) coinsManager.get(i);
            int state = 0;
            for (int j = coin.size() - 1; j >= 0; j--) {
                Coin c = (Coin) coin.get(j);
                // Because the inner loop runs backwards, state ends up as the state of the coin at
                // index 0, or stays 0 if the list was empty.
                state = c.state;
                if (!c._Paint(batch)) {
                    coin.remove(c);
                    if (state == 0) {
                        ScriptLib.gameplay.coinscollecttankani.updateCollect(c.num);
                    }
                    c.dispose();
                }
            }
            if (coin.size() <= 0) {
                coinsManager.remove(i);
                int num = ((Integer) coinsScore.get(i)).intValue();
                coinsScore.remove(i);
                if (state == 0) {
                    // State-0 groups (from addAni) only show a type-0 pop-up; other groups credit
                    // the player through type 1.
                    addCoinScore(0, num);
                } else {
                    addCoinScore(1, num);
                }
            }
        }
        for (int i = coinsScoreAni.size() - 1; i >= 0; i--) {
            CoinsScore score = (CoinsScore) coinsScoreAni.get(i);
            score.Paint(batch);
            // isPlayerOver is true while the pop-up is still playing, so a pop-up is removed once
            // it returns false.
            if (!score.isPlayerOver()) {
                score.dispose();
                coinsScoreAni.remove(i);
            }
        }
    }

    /**
     * Splits coins into coins of value 10 and value 1. For example, 23 gives two coins of 10 and
     * three of 1. Each coin starts at (x, y + random ±10), with a delay of baseDelay plus a
     * multiple of 3.
     */
    public void addAni(float x, float y, int coins, int baseDelay) {
        ArrayList coin = new ArrayList();
        float angle;
        float speedx;
        float speedy = 0;
        boolean criticalTri = false;
        float dx = POSITION_X - x;
        float dy = POSITION_Y - y;
        // When the start point is within 150 px of the tank horizontally, coins drift sideways at
        // ±5 with no vertical speed. They move left when the tank sits right of the screen middle.
        if (Math.abs(dx) < 150) {//standard delta
            criticalTri = true;
            if(POSITION_X>GameConfig.CONF_SCREEN_WIDTH/2){
                speedx = -5;
            }else{
                speedx = 5;
            }
        } else {
            // Using atan2(dx, dy) makes sin and cos equal dx/r and dy/r, so the velocity points
            // straight at the tank with magnitude 10. The change to degrees and back leaves the
            // angle as it was.
            angle = (float) Math.atan2(dx, dy);
            angle = (float) (angle * 180 / Math.PI);
            angle = (float) (angle * Math.PI / 180);//back to radians
            speedx = (float) (10.0 * Math.sin(angle));
            speedy = (float) (10.0 * Math.cos(angle));
        }
        int coin10 = coins / 10;
        int coin1 = coins % 10;
        int pro = coin10 * 3;
        for (int i = 0; i < coin10; i++) {
            int t;
            float sx;
            if (criticalTri) {
                // The x speed ramps from speedx toward 2*speedx across the group; with 2 coins
                // that gives speedx and 1.5*speedx.
                sx = speedx + speedx * i / coin10;
                // In the sideways case the delays rise with i (0, 3, 6, …); in the aimed case they
                // fall (6, 3 for two coins), so coin 0 leaves last.
                t = coin10 * 3 - pro;
            } else {
                sx = speedx + speedx * i / coin10;
                t = pro;
            }
            float sy = GeomUtil.randomRange(-10, 10);
            coin.add(new Coin(0, 10, 0f + x, sy + y, t + baseDelay, i, i, sx, speedy, comp_coins_tank));
            pro -= 3;
        }
        pro = coin1 * 3;
        int c = 0;
        for (int i = 0; i < coin1; i++) {
            int t;
            float sx;
            if (criticalTri) {
                sx = speedx + speedx * i / coin1;
                t = coin1 * 3 - pro;
            } else {
                sx = speedx  + speedx * i / coin1;
                t = pro;
            }
            float sy = GeomUtil.randomRange(-10, 10);
            coin.add(new Coin(0, 1, 0f + x, sy + y, t + baseDelay, c, i, sx, speedy, comp_coins_tank));
            pro -= 3;
            c++;
        }
        coinsManager.add(coin);
        coinsScore.add(Integer.valueOf(coins));
    }

    /**
     * Type 1 credits num*10 coins to level_coins and to the player, then refreshes the coin
     * display. Type 0 only shows the pop-up.
     */
    public void addCoinScore(int type, int num) {
        if (type == 1) {//move coins ani
            level_coins += num * 10;
            ScriptLib.myplayer.ModifyCoinsNumProcess(num * 10);
            ScriptLib.gameplay.updateCoinsNum();
        }
        CoinsScore score = new CoinsScore(this, type, num);
        coinsScoreAni.add(score);
    }

    //boomani && end
    public void addCoins(float x, float y, int coins) {
        if (coins == 0) return;
        // The start point is recomputed because the tank may have moved by tween since
        // construction. The new value also applies to later addAni calls and type-0 pop-ups.
        POSITION_X = comp_coins_tank.globalx() + comp_coins_tank.width / 2;
        POSITION_Y = comp_coins_tank.globaly() + comp_coins_tank.height / 2;
        ArrayList coin = new ArrayList();
        float angle = 0;
        int frame;
        // At most 15 coins are drawn, spread around a circle, but coinsScore keeps the full count
        // for the pop-up.
        if (coins > 15) {
            frame = 15;
        } else {
            frame = coins;
        }
        int t = 0;
        for (int i = 0; i < frame; i++) {
            coin.add(new Coin(1, 1, POSITION_X, POSITION_Y, angle, coin.size() + 1, t, comp_coins_label));
            // Integer division: 15 coins are spaced 24° apart, while 7 coins are spaced 51° apart
            // and cover only 357°.
            angle += 360 / frame;
            t++;
        }
        coinsManager.add(coin);
        coinsScore.add(Integer.valueOf(coins));
    }

    public void dispose() {
        for (int i = coinsManager.size() - 1; i >= 0; i--) {
            ArrayList coin = (ArrayList) coinsManager.get(i);
            for (int n2 = coin.size() - 1; n2 >= 0; n2--) {
                ((Coin) coin.get(n2)).dispose();
            }
            coin.clear();
        }
        coinsManager = null;
        for (int i = coinsScore.size() - 1; i >= 0; i--) {
            coinsScore.remove(i);
        }
        coinsScore = null;

        for (int i = coinsScoreAni.size() - 1; i >= 0; i--) {
            ((CoinsScore) coinsScoreAni.get(i)).dispose();
            coinsScoreAni.remove(i);
        }
        coinsScoreAni = null;
    }

    public boolean isOver() {
        // True only when no coin group and no score pop-up remain.
        return coinsManager.size() <= 0 && coinsScoreAni.size() <= 0;
    }
}
