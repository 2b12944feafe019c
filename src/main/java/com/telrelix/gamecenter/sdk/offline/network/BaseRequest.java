/*
 * Base for every request class here: it builds the common list of form parameters describing the
 * device, app, network and SIM, which each subclass extends with its own fields before posting.
 * buildParams gathers values from Android system services, AppEnvironment and SdkGlobals. It
 * caches the app id in SdkGlobals and the channel id in the instance on first use. Helper methods
 * derive a device UUID and the serial number of the signing certificate, each falling back to a
 * fixed value when a lookup throws. parseResult maps a JSON reply to an ErrorInfo.
 */
package com.telrelix.gamecenter.sdk.offline.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.data.ErrorInfo;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;
import com.telrelix.gamecenter.sdk.offline.util.AppEnvironment;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public abstract class BaseRequest {
	public static String cachedId = null;
	protected Context context;
	/**
	 * Filled on the first buildParams call that finds a channel id, then reused by later calls on
	 * the same instance.
	 */
	public String channelId = null;
	public BaseRequest(Context context) {
		this.context = context;
	}

	/**
	 * Copies "status" into code and "msg" into message when present, leaving the ErrorInfo
	 * defaults otherwise; returns null rather than a partial object if reading throws, for example
	 * when jObj is null.
	 */
	protected static ErrorInfo parseResult(JSONObject jObj) {
		ErrorInfo result = null;
		try {
			result = new ErrorInfo();
			if (jObj.has("status")) {
				result.code = jObj.getInt("status");
			}
			if (jObj.has("msg")) {
				result.message = jObj.getString("msg");
			}
		} catch (Exception e) {
			Logger.logException(e);
			result = null;
		}
		return result;
	}

	/**
	 * Combines hash codes: the Android ID hash forms the high 64 bits. The low 64 bits hold the
	 * IMEI hash shifted into their upper half, with the SIM serial hash ORed in below. A null
	 * lookup becomes the text "null" through the string concatenation, so it still hashes.
	 */
	private String buildUuid() {
		String m_szUniqueID = BaseRequest.defaultUuid;

		try {
			TelephonyManager TelephonyMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String szImei = "" + TelephonyMgr.getDeviceId();
			String m_szSerial = "" + TelephonyMgr.getSimSerialNumber();
			String m_szAndroidID = "" + Secure.getString(
					context.getContentResolver(), Secure.ANDROID_ID);
			UUID deviceUuid = new UUID(m_szAndroidID.hashCode(),
					((long) szImei.hashCode() << 32) | m_szSerial.hashCode());
			m_szUniqueID = deviceUuid.toString();
		} catch (Exception e) {
			// falls back to the default id
		}
		return m_szUniqueID;
	}

	/**
	 * Reads the app's first signing certificate and returns its serial number as a decimal string,
	 * or an empty string if the package lookup or parsing fails.
	 */
	public static String getSignNumber(Context context) {
		String signNumber = "";
		PackageManager pm = context.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			byte[] cert = signatures[0].toByteArray();
			signNumber = parseSerialNumber(cert);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return signNumber;
	}

	/**
	 * Parses the bytes as an X.509 certificate; a CertificateException is printed and leaves the
	 * empty string as the result.
	 */
	private static String parseSerialNumber(byte[] cert) {
		String signNumber = "";
		InputStream ins;
		try {
			ins = new ByteArrayInputStream(cert);
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			X509Certificate x = (X509Certificate) cf.generateCertificate(ins);
			signNumber = x.getSerialNumber().toString();
			System.out.println("signNumber:" + signNumber);
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		return signNumber;
	}

	protected final ArrayList createParams() {
		return buildParams(null);
	}

	/**
	 * The tag only labels the verbose log lines, and createParams passes null. Each call returns a
	 * fresh mutable list in a fixed order, so callers may append their own pairs after it.
	 */
	protected final ArrayList buildParams(String tag) {
		List<BasicNameValuePair> tps = null;
		TelephonyManager tManager = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		tps = new ArrayList<BasicNameValuePair>();
		tps.add(new BasicNameValuePair("android_version", String
				.valueOf(android.os.Build.VERSION.RELEASE)));
		try {
			Display display = ((WindowManager) this.context
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			tps.add(new BasicNameValuePair("screen_width", String
					.valueOf(dm.widthPixels)));
			tps.add(new BasicNameValuePair("screen_height", String
					.valueOf(dm.heightPixels)));
		} catch (Exception e) {
			Logger.logException(e);
		}

		if (ApkInstaller.isInstalled(this.context, "com.android.vending")) {
			tps.add(new BasicNameValuePair("has_google_market", String
					.valueOf(1)));
		} else {
			tps.add(new BasicNameValuePair("has_google_market", String
					.valueOf(0)));
		}

		tps.add(new BasicNameValuePair("operator", tManager.getSimOperator()));
		tps.add(new BasicNameValuePair("language", Locale.getDefault()
				.getLanguage()));
		tps.add(new BasicNameValuePair("country", Locale.getDefault()
				.getCountry()));

		// The "imsi" field is always the literal "1"; the real subscriber id is read below only to
		// pick opName.
		tps.add(new BasicNameValuePair("imsi", "1"));
		tps.add(new BasicNameValuePair("imei", tManager.getDeviceId()));
		tps.add(new BasicNameValuePair("sdkVer", "1"));

		tps.add(new BasicNameValuePair("regTime", SdkGlobals.regTime + ""));
		tps.add(new BasicNameValuePair("package_name", this.context
				.getPackageName()));

		ConnectivityManager manager = (ConnectivityManager) this.context
				.getSystemService("connectivity");
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();

		// -1: no network, 1: wifi, 2: other
		int connectType;
		if ((networkInfo == null) || (!networkInfo.isAvailable())) {
			connectType = -1;
		} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			connectType = 1;
		} else
			connectType = 2;

		tps.add(new BasicNameValuePair("net_type", String
				.valueOf(connectType)));
		// A negative appId means it has not been loaded yet; the first call reads it from
		// AppEnvironment and stores it globally, so later requests from any subclass skip the
		// lookup.
		if (SdkGlobals.appId < 0) {
			SdkGlobals.appId = Integer.valueOf(AppEnvironment.getAppId(this.context));
		}
		tps.add(new BasicNameValuePair("app_id", String
				.valueOf(SdkGlobals.appId)));
		tps.add(new BasicNameValuePair("uuid", buildUuid()));
		tps.add(new BasicNameValuePair("version", AppEnvironment
				.getVersionName(this.context)));
		tps.add(new BasicNameValuePair("mobile", android.os.Build.MODEL));

		tps.add(new BasicNameValuePair("versionCode", String
				.valueOf(AppEnvironment.getVersionCode(this.context))));
		tps.add(new BasicNameValuePair("singing", getSignNumber(context)));

		String tsChannelId = channelId;
		// The channel id is looked up only while the cached value is null or empty; a null lookup
		// leaves channelId unchanged, so "channel_id" may be sent as null.
		if (tsChannelId == null || "".equals(tsChannelId)) {
			tsChannelId = AppEnvironment.getChannelId(this.context);
			if (tsChannelId != null)
				channelId = tsChannelId;
		}

		tps.add(new BasicNameValuePair("gameid", String.valueOf(SdkGlobals.gameId)));

		// operator name derived from the IMSI prefix
		String imsi_info = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		String opName = "NOSIM";
		// A null or empty subscriber id keeps "NOSIM"; any non-empty id whose prefix matches none
		// of the listed ones falls to "CM", so "12345…" gives "CM".
		if (imsi_info != null && !("".equals(imsi_info))) {
			if (imsi_info.startsWith("46000") || imsi_info.startsWith("46002")
					|| imsi_info.startsWith("46007")) {
				opName = "CM";
			} else if (imsi_info.startsWith("46001")
					|| imsi_info.startsWith("46006")) {
				opName = "CU";
			} else if (imsi_info.startsWith("46003")
					|| imsi_info.startsWith("46005")) {
				opName = "CT";
			} else {
				opName = "CM";
			}
		}
		tps.add(new BasicNameValuePair("opName", opName));

		tps.add(new BasicNameValuePair("channel_id", channelId));

		for (BasicNameValuePair tp : tps)
			Logger.verbose("BaseNet", tag + " ___ " + tp.getName() + "_:_" + tp.getValue());
		
		return (ArrayList) tps;
	}

	/**
	 * Returned by buildUuid whenever a telephony or settings lookup throws.
	 */
	public static String defaultUuid = "00000000-0000-0000-ffff-000000000000";


}
