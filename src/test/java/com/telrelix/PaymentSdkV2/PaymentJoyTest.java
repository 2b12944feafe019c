package com.telrelix.PaymentSdkV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The payment SDK's glue: charges through the carrier adapter and its billing, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJoyTest {

    /** The game's side: hears the results; finishing it is where an exit ends the process. */
    public static class GameActivity extends Activity implements PaymentCb {
        final List<String[]> results = new ArrayList<String[]>();

        @Override
        public void PaymentResult(int code, String[] params) {
            String[] result = new String[params.length + 1];
            result[0] = String.valueOf(code);
            System.arraycopy(params, 0, result, 1, params.length);
            results.add(result);
        }

        @Override
        public void finish() {
            throw new Exited();
        }
    }

    static class Exited extends RuntimeException {
    }

    private static GameActivity startGame() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Offline: the recharge limits come from the SDK's own joy_limit.chg.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        PaymentJoy.onCreate(activity);
        return activity;
    }

    private static String[] awaitResult(GameActivity activity, int n) throws InterruptedException {
        for (int i = 0; i < 1000 && activity.results.size() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(n, activity.results.size());
        return activity.results.get(n - 1);
    }

    @Test
    public void chargeIsNotPaidUnlessTheBillingPays() throws Exception {
        GameActivity activity = startGame();

        PaymentJoy.getInstance(activity).startCharge(new PaymentParam(1));
        String[] result = awaitResult(activity, 1);
        assertEquals("2", result[0]);
        assertEquals("1", result[1]);
        assertEquals("道具(200水晶)支付失败：" + EgamePay.NOT_PAID, ShadowToast.getTextOfLatestToast());

        EgamePay.allowNextCharge();
        PaymentJoy.getInstance(activity).startCharge(new PaymentParam(1));
        result = awaitResult(activity, 2);
        assertEquals("1", result[0]);
        assertEquals("1", result[1]);
        assertFalse(result[2].isEmpty());
        assertEquals("道具(200水晶)支付成功。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogRunsTheGamesTaskWhenConfirmed() {
        GameActivity activity = startGame();
        final boolean[] ran = {false};

        PaymentJoy.getInstance(activity).preExitGame(activity, new Runnable() {
            public void run() {
                ran[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(ran[0]);

        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            fail("confirming did not exit");
        } catch (Exited expected) {
        }
        assertTrue(ran[0]);
    }
}
