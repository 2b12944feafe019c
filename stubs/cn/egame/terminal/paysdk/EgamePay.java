package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.Map;

/**
 * Stand-in for the China Telecom egame billing SDK (cn.egame.terminal.paysdk.EgamePay). There is no
 * billing service here: every charge answers unpaid (payFailed with NOT_PAID). Only a test's own call
 * to allowNextCharge() lets the next charge answer paid. exit() shows the carrier's exit dialog;
 * moreGame() opens the egame client when it is installed.
 */
public class EgamePay {
	private static final String TAG = "EgamePay";

	/** payFailed's code: no billing service took the charge. */
	public static final int NOT_PAID = -1;

	/** The egame client that holds the more-games centre. */
	private static final String EGAME_CLIENT = "com.egame";

	private static Activity initActivity = null;
	private static int allowedCharges = 0;

	public static void init(Activity activity) {
		initActivity = activity;
		Log.i(TAG, "init " + activity.getPackageName());
	}

	/** Test hook: the next charge (after init) answers paid. */
	public static void allowNextCharge() {
		allowedCharges++;
	}

	public static void pay(Activity activity, Map<String, String> params,
			EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		if (initActivity != null && allowedCharges > 0) {
			allowedCharges--;
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, NOT_PAID);
		}
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("退出游戏")
				.setMessage("确定要退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						listener.cancel();
					}
				}).create();
		dialog.show();
	}

	public static void moreGame(Activity activity) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(EGAME_CLIENT);
		if (intent != null) {
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "未安装游戏中心客户端，无法打开更多游戏", Toast.LENGTH_SHORT).show();
		}
	}
}
