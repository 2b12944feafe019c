/*
 * Stores configuration and device data for an SMS payment flow in static fields, with setters for
 * merchant, app key, order, product, channel and phone values, and getters for them. q() assembles
 * a transaction ID by stamping a fresh timestamp, converting each numeric input to base 36 through
 * a(long), and passing the parts to IdentifyApp.generateTransactionID. setContext must run before
 * any method that reaches mContext, namely a(), getPackageName, m, n and u. In simulated mode, o
 * and p return a fixed value instead of the stored one.
 */
package mm.yp.purchasesdk.e;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mm.yp.purchasesdk.PayInfo;
import mm.yp.purchasesdk.fingerprint.IdentifyApp;

public class c {

	public static int g = -1;
	public static Boolean f = false;
	private static Boolean g_4 = true;

	private static String l = "";
	private static String m = "";
	private static int h = 1;
	private static String n = "";
	private static String o = "1.5.0";// SDK version

	private static Boolean h_4 = false;

	private static String p = "YOUR_APP_CODE";
	private static int i = 25;
	private static Boolean i_4 = false;
	private static String q = "";

	private static String r = "";

	private static String s = "";
	private static String t = "";// channel, 1-1295

	private static String u = "";// timestamp
	private static String v = "";

	private static boolean e = false;
	private static boolean f_4 = true;
	private static Context mContext;

	private static String w = "";// IMSI
	private static String x = "";// IMEI

	private static String y = "";
	private static String z = "";

	private static Boolean j = false;

	public static String A = Build.VERSION.SDK;
	public static String B = Build.MODEL;
	/**
	 * This field is never reassigned in this class, so e() returns -1.
	 */
	private static int j_3 = -1;

	public static DisplayMetrics a() {

		DisplayMetrics dm = new DisplayMetrics();
		return dm = getContext().getResources().getDisplayMetrics();
	}

	public static Boolean a_4() {
		return i_4;
	}

	public static int d() {
		return h;
	}

	// Single base-36 digit
	public static String b(long number) {
		String tmp = "";
		// Values 0 to 9 become digits, and 10 to 35 become the character 55 + number, which runs
		// from 'A' (65) to 'Z' (90). For example, 11 gives 'B'.
		if (number < 10) {
			tmp = "" + number;
		} else {
			tmp = "" + (char) (55 + number);
		}
		return tmp;
	}

	// Converts a number to its base-36 string
	public static String a(long t10) {
		String result, tt;
		long t_t;
		
		d.a("MMBillingSDk", "t10=  " + t10);
		
		// Digits are produced least significant first and then reversed. For example, 100 gives
		// 100 % 36 = 28 ('S') and 100 / 36 = 2 ('2'), so "S2" reverses to "2S", since 2*36 + 28 =
		// 100.
		t_t = t10 / 36;
		tt = "" + t10;
		result = "" + b(t10 % 36);
		
		d.a("MMBillingSDk", "tt=  " + tt);

		while (t_t > 0) {
			result += b(t_t % 36);
			t_t = t_t / 36;
		}
		StringBuffer reStringBuffer = new StringBuffer(result);
		String reString = reStringBuffer.reverse().toString();
		
		d.a("MMBillingSDk", "result=  " + result);
		
		d.a("MMBillingSDk", "reresult=  " + reString);		
		d.a("MMBillingSDk", "result.length()=  " + result.length());
		return reString;
	}

	/**
	 * A call such as b(true) with a primitive picks the boolean overload below, which sets the
	 * network flag. Only a Boolean object reaches this one.
	 */
	public static void b(Boolean isSimulated) {
		c.i_4 = isSimulated;
	}

	public static void b(boolean isNetworkOk) {
		c.f_4 = isNetworkOk;
	}

	public static boolean b_5() {
		return f_4;
	}

	public static int c() {
		return i;
	}

	public static Boolean b() {
		return h_4;
	}

	public static void c(Boolean isLogEnabled) {
		c.h_4 = isLogEnabled;
	}

	public static void a(int payType) {
		c.h = payType;
	}

	public static void d(Boolean payEnabled) {
		c.g_4 = payEnabled;
	}

	public static void d(String appKey) {
		c.r = appKey;
	}

	public static int e() {
		return j_3;
	}

	public static void e(String channelCode) {
		if (channelCode.trim().length() == 0) {
			c.q = null;
		}
		c.q = channelCode;
	}

	public static void f(String merchantId) {
		if (merchantId != null) {
			c.l = merchantId;
		}
	}

	// Strips letters and punctuation
	public static String c(String s) {
		String regEx = "[a-zA-Z`~!@#$%^&*()+=|{}':;',.\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’，。、？]";
		return s.replaceAll(regEx, "");
	}

	public static void g(String transCode) {
		c.y = transCode;
	}

	public static Context getContext() {
		return mContext;
	}

	public static String getPackageName() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getContext().getPackageManager().getPackageInfo(
					getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo.packageName;
	}

	public static String h() {
		return r;
	}

	public static void h(String userPhone) {
		c.z = userPhone;
	}

	public static String i() {
		return q;
	}

	public static void i(String timeStamp) {
		c.u = timeStamp;
	}

	public static String j() {
		return "尊敬的用户，欢迎使用中国移动手机话费支付，您的支付请求将通过短信加密方式发送给中国移动支付系统。支付成功后，您可登陆mm.10086.cn或拨打10086查询购买记录。 ";
	}

	public static void j(String productName) {
		c.n = productName;
	}

	public static String k() {
		return l;
	}

	public static void k(String orderKey) {
		c.s = orderKey;
	}

	public static String l() {
		return v;
	}

	public static String b(String orderId) {
		c.v = orderId;
		return orderId;
	}

	public static void l(String channel) throws Exception {
		Integer chn = new Integer(channel);
		// The channel must parse to 1 through 1295, below 36*36, so it fits in two base-36 digits.
		// Non-numeric text makes new Integer throw NumberFormatException before this check runs.
		if (chn >= (36 * 36) | chn <= 0) {
			throw new Exception(
					"PutChannel Error! you must input 0-1295 numbers");
		}
		c.t = channel;
	}

	public static String m() {
		w = ((TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		// A missing subscriber ID is replaced by a fixed all-digit string, so q()'s parseLong
		// still gets a number.
		if (w == null || w.equals("")) {
			w = "10086";
		}
		d.a(0,"MMBillingSDk","Imsi-->"+w);
		return w;
	}

	public static String n() {
		x = ((TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		d.a(0,"MMBillingSDk","mImei-->"+x);
		if (x == null || x.equals("")) {
			x = "10086";
		}
		return x;
	}

	public static String o() {
		// In simulated mode the stored field itself is overwritten, so the earlier value stays
		// lost even after simulation is switched off.
		if (a_4()) {
			y = "99999999";
		}
		return y;
	}

	public static String p() {
		if (a_4()) {
			z = "99999999";
		}
		return z;
	}

	// Builds the transaction ID
	public static String q() {

		String channel = c.z();
		// This must run before r() below, because r() returns u. Each call stamps a new timestamp.
		c.i(c.t());
		// The channel is stripped of letters and punctuation, parsed, and re-encoded in base 36;
		// an empty channel is passed on as "". Each parseLong here throws NumberFormatException if
		// the stripped text is empty or not a number, for example an unset order key from y().
		if (channel.length() > 0)
			channel = c.a(Long.parseLong(c
					.c(channel)));
		String transactionIdTemp = IdentifyApp
				.generateTransactionID(
						c.r(),
						c.p(),
						a((long) PayInfo.getItemPrice()),
						a(Long.parseLong(c
								.c(c.y()))),
						channel,
						a(Long.parseLong(c
								.c(c.n()))),
						a(Long.parseLong(c
								.c(c.m()))));
		return transactionIdTemp;
	}

	public static String r() {
		return u;
	}

	public static String s() {
		return n;
	}

	public static void setContext(Context context) {
		c.mContext = context;
	}

	// Seconds since 2010-01-01 in base 36
	public static String t() {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date();
		Date date = curDate;
		try {
			// If parsing fails, date stays at the current time and the result is "0". For example,
			// one day after the base date gives 86400 seconds, which encodes as "1UO0" (46656 +
			// 30*1296 + 24*36 + 0).
			date = formatter.parse("2010-01-01 0:0:0");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return a((new Date().getTime() - date.getTime()) / 1000);
	}

	public static String u() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getContext().getPackageManager().getPackageInfo(
					getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo.versionName;
	}

	public static String v() {
		return "SMS";
	}

	public static String w() {

		return "";
	}

	public static String x() {
		return o;
	}

	public static String y() {
		return s;
	}

	public static String z() {
		return t;
	}

}
