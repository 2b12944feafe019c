/*
 * Caches activity advertisements in the private preference file activity_ad_file and shows one of
 * them in a DrawActivityDialog. saveAds parses a response through SessionRequest.fetchSessionInfo
 * and stores the data array as JSON text under activity_ad. If anything fails, it stores an empty
 * string instead. showAd reads that text back through loadCachedAds, keeps the entries for the
 * requested site that pass the daily reward and position checks, and picks one at random. The
 * singleton keeps the Context it was first given.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.ActivityItem;
import com.telrelix.gamecenter.sdk.offline.network.SessionRequest;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.DrawActivityDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动富媒体广告
 * 
 * 
 */
public final class ActivityAdManager {

	private static ActivityAdManager instance = null;
	private Context context = null;
	private SharedPreferences prefs = null;

	/**
	 * 取得实例
	 * 
	 * @param context
	 * @return
	 */
	public static ActivityAdManager getInstance(final Context context) {
		// This is not synchronized. The first caller's context is kept, and any context passed in
		// later is ignored.
		if (ActivityAdManager.instance == null) {
			ActivityAdManager.instance = new ActivityAdManager(context);
		}

		return ActivityAdManager.instance;
	}

	private ActivityAdManager(final Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("activity_ad_file",
				Context.MODE_PRIVATE);
	}

	/**
	 * 保存活动公告
	 * 
	 * @param jsonStr
	 *            活动公告的json字符串
	 */
	public final void saveAds(String jsonStr) {
		try {
			// Only a reply with status 1 and a non-empty data array is stored. Every other outcome
			// falls through to the reset below.
			SessionRequest reqeustor = new SessionRequest(context);
			JSONObject json = reqeustor.fetchSessionInfo(jsonStr);

			if (json != null && json.has("status")) {
				int status = json.getInt("status");

				if (status == 1 && json.has("data")) {
					JSONArray dataJson = json.getJSONArray("data");

					if (dataJson != null && dataJson.length() > 0) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("activity_ad",
								dataJson.toString());
						// The early return skips the reset below. A good response therefore
						// replaces the cache, and every other path clears it.
						editor.commit();
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 未保存成功则清空缓存
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("activity_ad", "");
		editor.commit();
	}

	/**
	 * 加载缓存的活动广告
	 * 
	 * @return 返回活动广告列表
	 */
	private ArrayList loadCachedAds() {
		ArrayList activityAds = null;
		try {
			// prefs is set in the constructor, so this only rebuilds it if it has since become
			// null.
			if (prefs == null) {
				prefs = context.getSharedPreferences(
						"activity_ad_file", Context.MODE_PRIVATE);
			}

			final String jsonStr = prefs.getString("activity_ad", "");

			// An empty string, as written by saveAds on failure, gives null rather than an empty
			// list.
			if (!"".equals(jsonStr)) {
				// 数据解析
				JSONArray json = new JSONArray(jsonStr);

				// A zero-length array also leaves the result null. If an element fails to parse
				// partway, the exception is caught and the partly filled list is returned.
				if (json.length() > 0) {
					JSONObject js = null;
					activityAds = new ArrayList();

					for (int i = 0; i < json.length(); i++) {
						js = json.getJSONObject(i);
						activityAds.add(new ActivityItem(js));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return activityAds;
	}

	/**
	 * 显示活动广告（根据活动的id和当期所有活动的状态）
	 * 
	 * @param site
	 */
	public final void showAd(int site) {
		try {
			ArrayList activityAds = loadCachedAds();
			if (activityAds != null && activityAds.size() > 0) {
				ArrayList tempList = new ArrayList();

				for (int i = 0; i < activityAds.size(); i++) {
					if (((ActivityItem) activityAds.get(i)).getSite() == site) {
						// 类型为1时，当日已领过该活动奖励则不再显示
						if (((ActivityItem) activityAds.get(i)).getType() == 1) {
							// today_reward holds a yyyy-MM-dd date and reward_id holds a
							// comma-separated list. Both are read again for each type 1 entry.
							SharedPreferences todayRewardPerf = context
									.getSharedPreferences("reward",
											Context.MODE_PRIVATE);
							String rewardDate = todayRewardPerf.getString(
									"today_reward", "");
							Date dNow = new Date(System.currentTimeMillis()); // 当前时间
							SimpleDateFormat dateFormat = new SimpleDateFormat(
									"yyyy-MM-dd");
							String nowDate = dateFormat.format(dNow);
							int id = ((ActivityItem) activityAds.get(i))
									.getId();
							// 当天已经领过当前活动的奖励
							String rewardId = todayRewardPerf.getString(
									"reward_id", "");

							// A type 1 ad is skipped only when both the saved date is today and
							// the saved id list contains the id followed by today's date as a whole
							// entry. For example, id "7" on 2024-05-01 must appear as "72024-05-01".
							if (rewardDate.equals(nowDate)
									&& ("," + rewardId + ",").contains("," + id + nowDate + ",")) {
								continue;
							}
						}

						// An entry is kept when positionMap is null, when it lacks the entry's id,
						// or when it maps that id to less than 2. For example, a stored value of 2
						// or more hides the entry.
						if ((Constants.positionMap == null)
								|| !(Constants.positionMap.containsKey(((ActivityItem) activityAds
										.get(i)).getId()))
								|| (((Integer) Constants.positionMap
										.get(((ActivityItem) activityAds.get(i))
												.getId())).intValue() < 2)) {
							// Positions in activityAds are collected, not the items themselves.
							tempList.add(Integer.valueOf(i));
						}
					}
				}

				// With two or more candidates, one is drawn uniformly at random. If building or
				// showing that dialog throws, the first candidate is shown instead. With no
				// candidates, no dialog appears.
				if (tempList.size() > 1) {
					try {
						new DrawActivityDialog(
								context,
								((ActivityItem) activityAds.get(((Integer) tempList
										.get(new Random()
												.nextInt(tempList.size())))
										.intValue()))).show();
					} catch (Exception e) {
						e.printStackTrace();
						new DrawActivityDialog(
								context,
								((ActivityItem) activityAds.get(((Integer) tempList
										.get(0)).intValue()))).show();
					}
				} else if (tempList.size() == 1) {
					new DrawActivityDialog(
							context,
							((ActivityItem) activityAds.get(((Integer) tempList
									.get(0)).intValue()))).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
