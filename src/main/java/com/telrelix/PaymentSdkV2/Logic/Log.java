package com.telrelix.PaymentSdkV2.Logic;

/**
 * The payment SDK's log: android.util.Log behind the switch that the recharge settings
 * (log_switch, PaymentLimitBiz) turn on or off.
 */
public class Log {
	private static boolean logging = false;

	public static void switchLogging(boolean on) {
		logging = on;
	}

	public static void d(String tag, String msg) {
		if (logging) {
			android.util.Log.d(tag, msg);
		}
	}

	public static void printStackTrace(Exception e) {
		if (logging) {
			android.util.Log.e("PaymentSdk", e.toString(), e);
		}
	}
}
