/*
 * Keeps per-charge-point billing totals for the current day and month in the price_limit_file
 * preferences and loads the daily and monthly caps into Constants. initRecharge fetches the limits
 * from the server when online and caches the reply in init_recharge_file. If that fails, it falls
 * back to the cached reply and then to the bundled joy_limit.chg asset. resJson applies a limits
 * JSON to Constants. The price methods compare a stored period key against Constants.DATATIME, so
 * initRecharge should run before them to set that date.
 */
package com.telrelix.PaymentSdkV2.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.PaymentSdkV2.Logic.Log;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.PaymentSdkV2.constants.Constants;
import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 价格限制业务类
 */
public class PaymentLimitBiz {
	private SharedPreferences spf = null;
	/**
	 * Singleton that keeps the context from the first getInstance call; contexts passed to later
	 * calls are ignored.
	 */
	private static PaymentLimitBiz instance = null;
	private Context context = null;

	private PaymentLimitBiz(Context context) {
		this.context = context;
		spf = context.getSharedPreferences("price_limit_file",
				context.MODE_PRIVATE);
	}

	/**
	 * True only when an active network is reported as connected; any exception, such as a missing
	 * permission, gives false.
	 */
	private boolean IsHaveInternet(final Context context) {
		boolean ret = false;
		try {
			ConnectivityManager conn = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conn.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				ret = true;
			}
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	// 检查sharedPreference是否可用
	private void checkSpf() {
		if (spf == null) {
			spf = context.getSharedPreferences("price_limit_file",
					context.MODE_PRIVATE);
		}
	}

	public static PaymentLimitBiz getInstance(Context context) {
		if (instance == null) {
			instance = new PaymentLimitBiz(context);
		}
		return instance;
	}

	/** 当前月份（年-月） */
	private String getMonth() {
		// Derives the month from Constants.DATATIME, not the clock: a three-part "yyyy-MM-dd"
		// value gives "yyyy-MM", and anything else gives an empty string.
		if (Constants.DATATIME.contains("-")) {
			String[] _gameTimeSplit = Constants.DATATIME.split("-");
			if (_gameTimeSplit != null && _gameTimeSplit.length == 3) {
				return _gameTimeSplit[0] + "-" + _gameTimeSplit[1];
			}
		}
		return "";
	}

	/** 当前日期（年-月-日） */
	private String getdate() {
		// Uses the device clock in the default time zone, unlike getMonth.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String date = simpleDateFormat.format(new java.util.Date());
		return date;
	}

	/*实例化赋默认值**/
	private void loadLocalData() {

		try {
			InputStream inputStream = context.getAssets().open(
					"joy_limit.chg");

			// Reads the whole asset into a buffer sized by available() and decodes it with the
			// platform default charset.
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			String resultStr = new String(buffer);

			JSONObject jsonObject = new JSONObject(resultStr);

			resJson(jsonObject);
			// Overrides any date_time taken from the asset with the device date.
			Constants.DATATIME = getdate();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resJson(JSONObject jsonObject) {
		try {

			String gid = PaymentJoy.getName();

			int status = jsonObject.getInt("status");

			// Only status 1 is applied; any other status re-reads the bundled asset, sends it back
			// through this method, and then stamps the device date.
			if (1 == status) {
				if (jsonObject.has("date_time")) {
					// 格式为年-月-日
					Constants.DATATIME = (String) jsonObject
							.getString("date_time");
				}

				if (jsonObject.has("log_switch")) {
					int loggingFlag = jsonObject.getInt("log_switch");
					if (1 == loggingFlag) {
						Log.switchLogging(true);
					} else {
						Log.switchLogging(false);
					}
				}
				
				// Caps are keyed by the game name from PaymentJoy.getName(): for a name "abc",
				// "abc" holds the daily cap and "M_abc" the monthly cap. Absent keys leave the
				// earlier Constants values in place.
				if (jsonObject.has("max")) {
					JSONObject maxJsonObject = jsonObject.getJSONObject("max");
					if (maxJsonObject.has(gid)) {
						Constants.curToday = (int) maxJsonObject.getInt(gid);
					}
					if (maxJsonObject.has("M_" + gid)) {
						Constants.curMonth = (int) maxJsonObject.getInt("M_"
								+ gid);
					}
				}

				// Log caps use the same "name" and "M_name" key scheme as the billing caps above.
				if (jsonObject.has("log_max")) {
					JSONObject maxJsonObject = jsonObject
							.getJSONObject("log_max");
					if (maxJsonObject.has(gid)) {
						Constants.curLogToday = (int) maxJsonObject.getInt(gid);
					}
					if (maxJsonObject.has("M_" + gid)) {
						Constants.curLogMonth = (int) maxJsonObject
								.getInt("M_" + gid);
					}
				}
			} else {

				InputStream inputStream = context.getAssets().open(
						"joy_limit.chg");

				byte[] buffer = new byte[inputStream.available()];
				inputStream.read(buffer);
				String resultStr = new String(buffer);

				JSONObject jsonObject1 = new JSONObject(resultStr);

				resJson(jsonObject1);
				Constants.DATATIME = getdate();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新当前计费点的当月已经计费的总额
	 */
	public void addMonthPrice(String payNode, int pricerType) {

		checkSpf();
		String _gameTime = getMonth();

		String time = spf.getString("month", "");
		int _price = spf.getInt(payNode + "_month_price", 0);
		SharedPreferences.Editor edit = spf.edit();
		// The first charge in a new month replaces the old total. For example, a stored total of
		// 30 plus 10 gives 40 in the same month, but only 10 once the month key differs.
		if (time.equals(_gameTime)) {
			edit.putInt(payNode + "_month_price", (_price + pricerType));
		} else {
			edit.putString("month", _gameTime);// 将当前月份存入到sp文件中
			edit.putInt(payNode + "_month_price", pricerType);// 刷新之前的计费
		}
		edit.commit();
	}

	/**
	 * 更新当前计费点的当天已经计费的总额
	 */
	public void addTodayPrice(String payNode, int pricerType) {
		checkSpf();
		// The day key is Constants.DATATIME, which can be the server's date_time rather than the
		// device date.
		String _gameTime = Constants.DATATIME;

		String time = spf.getString("time", "");
		int _price = spf.getInt(payNode + "_today_price", 0);

		SharedPreferences.Editor edit = spf.edit();
		if (time.equals(_gameTime)) {
			edit.putInt(payNode + "_today_price", (_price + pricerType));
		} else {
			edit.putString("time", _gameTime);// 将当前日期存入到sp文件中
			edit.putInt(payNode + "_today_price", pricerType);// 刷新之前的计费
		}
		edit.commit();

	}

	/**
	 * 基础参数封装
	 */
	protected ArrayList<BasicNameValuePair> getBasicParams() {
		// A null tag shows up as "null" in the debug log lines.
		return getBasicParams(null);
	}

	/**
	 * 基础参数封装
	 */
	protected ArrayList<BasicNameValuePair> getBasicParams(String tag) {

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("android_version",
				String.valueOf(Build.VERSION.RELEASE)));

		try {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			nameValuePairs.add(new BasicNameValuePair("screen_width", ""
					+ dm.widthPixels));
			nameValuePairs.add(new BasicNameValuePair("screen_height", ""
					+ dm.heightPixels));
		} catch (Exception e) {
			Log.printStackTrace(e);
		}

		nameValuePairs.add(new BasicNameValuePair("operator", tm
				.getSimOperator()));
		nameValuePairs.add(new BasicNameValuePair("language", Locale
				.getDefault().getLanguage()));
		nameValuePairs.add(new BasicNameValuePair("country", Locale
				.getDefault().getCountry()));
		nameValuePairs.add(new BasicNameValuePair("imei", tm.getDeviceId()));
		nameValuePairs
				.add(new BasicNameValuePair("packageName", context.getPackageName()));

		// 以下参数自动由SDK所包含的信息
		nameValuePairs.add(new BasicNameValuePair("app_id", PaymentJoy
				.getgameid()));
		nameValuePairs.add(new BasicNameValuePair("gameId",
				PaymentJoy.getgameid()));
		nameValuePairs.add(new BasicNameValuePair("channelId", PaymentJoy
				.getcid()));

		nameValuePairs.add(new BasicNameValuePair("mobile", Build.MODEL));
		// Logs every parameter, IMEI included, under the "BaseNet" tag.
		for (BasicNameValuePair pair : nameValuePairs) {
			Log.d("BaseNet", tag + " ___ " + pair.getName()
					+ "_:_" + pair.getValue());
		}
		return nameValuePairs;
	}

	public int getMonthPrice(String payNode) {
		checkSpf();
		String _gameTime = getMonth();

		String time = spf.getString("month", "");
		// A stored period that differs from the current one counts as no spending, so 0 is
		// returned instead of the old total.
		if (time.equals(_gameTime)) {
			int _price = spf.getInt(payNode + "_month_price", 0);
			return _price;
		}
		return 0;
	}

	public int getTodayPrice(String payNode) {
		checkSpf();
		String _gameTime = Constants.DATATIME;

		String time = spf.getString("time", "");
		if (time.equals(_gameTime)) {
			int _price = spf.getInt(payNode + "_today_price", 0);
			return _price;
		}
		return 0;
	}

	/*** 设置计费页面的各计费点在每天和每月所能计费金额的最大限制 */
	public void initRecharge() {
		try {
			final String initRecharge = "init_recharge";
			SharedPreferences preferences = context.getSharedPreferences(
					"init_recharge_file", context.MODE_PRIVATE);

			boolean IsHaveInternet = IsHaveInternet(context);
			if (IsHaveInternet) {
				// A null reply (failed request) or one without "status" falls back to the cache,
				// then to the asset. The cache is then emptied, so a second failure in a row goes
				// straight to the asset.
				JSONObject resultJson = initRecharge1();
				if (resultJson == null || !resultJson.has("status")) {
					String preJson = preferences.getString(initRecharge, "");

					if ("".equals(preJson)) {
						loadLocalData();
					} else {
						JSONObject preJsonObject = new JSONObject(preJson);
						resJson(preJsonObject);
						// Cached server limits get the device date in place of their stored
						// date_time.
						Constants.DATATIME = getdate();
					}

					SharedPreferences.Editor edit = preferences.edit();
					edit.putString(initRecharge, "");
					edit.commit();
				} else {

					// A successful reply keeps its own date_time and is cached as raw JSON for
					// offline starts.
					resJson(resultJson);

					SharedPreferences.Editor edit = preferences.edit();
					edit.putString(initRecharge, resultJson.toString());
					edit.commit();
				}

			} else {
				String preJson = preferences.getString(initRecharge, "");

				if ("".equals(preJson)) {
					loadLocalData();
				} else {
					JSONObject preJsonObject = new JSONObject(preJson);
					resJson(preJsonObject);
					Constants.DATATIME = getdate();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as malformed cached JSON, ends in loading the bundled asset.
			loadLocalData();
		}
	}

	public JSONObject initRecharge1() {
		// Posts the basic device and game parameters; any exception from HttpUtil is printed and
		// null is returned.
		String url = ApiEndpoints.SERVER + "/Apporder/initRecharge";
		JSONObject initRecharge = null;
		try {
			initRecharge = HttpUtil.postForJson(url, getBasicParams());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return initRecharge;
	}



}
