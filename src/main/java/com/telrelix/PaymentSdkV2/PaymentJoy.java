package com.telrelix.PaymentSdkV2;

import android.app.Activity;
import android.content.Context;

import com.telrelix.PaymentSdkV2.Adapter.PaymentCT31;
import com.telrelix.PaymentSdkV2.Adapter.PaymentPayImp;
import com.telrelix.PaymentSdkV2.Logic.Log;
import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;
import com.telrelix.PaymentSdkV2.Logo.AbsLogo;
import com.telrelix.PaymentSdkV2.Logo.DXViewLogo;
import com.telrelix.PaymentSdkV2.MoreGame.DXURLCenter;
import com.telrelix.PaymentSdkV2.MoreGame.MoreGameCenter;
import com.telrelix.PaymentSdkV2.biz.PaymentLimitBiz;
import com.telrelix.PaymentSdkV2.constants.Constants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

/**
 * The payment SDK's glue. It reads the game's billing settings (assets/joy_config.chg: channel, game
 * id, pay node name, charge points, help and about texts), drives the carrier adapter (PaymentCT31),
 * its exit dialog (DXViewLogo) and more-games centre (DXURLCenter), keeps charges within
 * PaymentLimitBiz's day and month limits and hands each result to the game's PaymentCb.
 */
public class PaymentJoy implements PaymentInnerCb {
	private static final String TAG = "PaymentJoy";
	private static final String CONFIG_FILE = "joy_config.chg";

	private static JSONObject config = null;
	private static PaymentJoy instance = null;

	/** One worker: the recharge limits are loaded before any charge is checked against them. */
	private static final ExecutorService worker = Executors
			.newSingleThreadExecutor(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, TAG);
					thread.setDaemon(true);
					return thread;
				}
			});

	private Activity mActivity;
	private PaymentCb mCb = null;
	private PaymentPayImp mPay;
	private AbsLogo mLogo;
	private MoreGameCenter mMoreGame;

	private PaymentJoy(Activity activity) {
		mActivity = activity;
		if (activity instanceof PaymentCb) {
			mCb = (PaymentCb) activity;
		}
		JSONObject cfg = getConfig(activity);

		mPay = new PaymentCT31();
		mPay.initPay(activity, getgameid(), getcid(), this);

		mLogo = new DXViewLogo();
		mLogo.bl_reserve1 = cfg.optString("reserve1", "0");
		mMoreGame = new DXURLCenter();

		worker.execute(new Runnable() {
			public void run() {
				PaymentLimitBiz.getInstance(mActivity).initRecharge();
			}
		});
	}

	private static synchronized JSONObject getConfig(Context context) {
		if (config == null) {
			try {
				InputStream in = context.getAssets().open(CONFIG_FILE);
				byte[] buffer = new byte[in.available()];
				in.read(buffer);
				in.close();
				config = new JSONObject(new String(buffer, "UTF-8"));
			} catch (Exception e) {
				throw new IllegalStateException("payment settings " + CONFIG_FILE + " unreadable", e);
			}
		}
		return config;
	}

	public static PaymentJoy getInstance(Activity activity) {
		if (instance == null) {
			instance = new PaymentJoy(activity);
		}
		return instance;
	}

	public static void onCreate(Activity activity) {
		instance = new PaymentJoy(activity);
	}

	public static void onStart() {
		instance.mPay.doStart();
	}

	public static void onStop() {
		instance.mPay.doStop();
	}

	public static void onDestroy() {
		instance.mPay.doDestroy();
	}

	public static boolean isMusicon() {
		return config.optInt("music") == 1;
	}

	/** Whether charges go through China Telecom's billing. */
	public static boolean isCT() {
		return instance != null && instance.mPay instanceof PaymentCT31;
	}

	public static String gethelpstr() {
		return config.optString("help");
	}

	public static String getaboutstr() {
		return config.optString("about");
	}

	public static String getcid(Context context) {
		return getConfig(context).optString("cid");
	}

	public static String getgameid(Context context) {
		return getConfig(context).optString("gameid");
	}

	public static String getcid() {
		return config.optString("cid");
	}

	public static String getgameid() {
		return config.optString("gameid");
	}

	/** The pay node: the game's key in the recharge limits. */
	public static String getName() {
		return config.optString("name");
	}

	private static JSONObject chargePoint(String chargeIndex) {
		return config.optJSONObject("charge").optJSONObject(chargeIndex);
	}

	public void startCharge(PaymentParam param) {
		final String chargeIndex = String.valueOf(param.chargeId);
		worker.execute(new Runnable() {
			public void run() {
				JSONObject point = chargePoint(chargeIndex);
				int price = point.optInt("price");
				PaymentLimitBiz limit = PaymentLimitBiz.getInstance(mActivity);
				if (limit.getTodayPrice(getName()) + price > Constants.curToday
						|| limit.getMonthPrice(getName()) + price > Constants.curMonth) {
					Log.d(TAG, "charge " + chargeIndex + " is over the day or month limit");
					mActivity.runOnUiThread(new Runnable() {
						public void run() {
							InnerResult(2, fields(chargeIndex, ""));
						}
					});
					return;
				}
				String alias = point.optString("alias");
				String orderId = getgameid() + System.currentTimeMillis();
				mPay.Pay(alias, alias + "," + point.optString("name"), chargeIndex, getcid(),
						orderId);
			}
		});
	}

	private static ArrayList<String> fields(String chargeIndex, String orderId) {
		ArrayList<String> fields = new ArrayList<String>();
		fields.add(chargeIndex);
		fields.add(orderId);
		fields.add("");
		fields.add("");
		return fields;
	}

	@Override
	public void InnerResult(int code, ArrayList<String> params) {
		Log.d(TAG, "result " + code + " " + params);
		if (code == 1) {
			int price = chargePoint(params.get(0)).optInt("price");
			PaymentLimitBiz limit = PaymentLimitBiz.getInstance(mActivity);
			limit.addTodayPrice(getName(), price);
			limit.addMonthPrice(getName(), price);
		}
		if (mCb != null) {
			mCb.PaymentResult(code, params.toArray(new String[params.size()]));
		}
	}

	public boolean isHasMoreGame() {
		return mMoreGame != null;
	}

	public void preEntryMenu(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mMoreGame.enterGameCenter(activity);
			}
		});
	}

	/** Shows the carrier's exit dialog; exitTask runs once the player confirms leaving. */
	public void preExitGame(final Activity activity, Runnable exitTask) {
		mLogo.exitTask = exitTask;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				mLogo.showLoge(activity);
			}
		});
	}
}
