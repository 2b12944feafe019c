/*
 * Loads daily recommended apps through GameApiClient.fetchDailyReward into static fields of
 * Constants. isShow comes from the switch value, impApp is the entry whose small flag is 1, and
 * appList holds the rest. Each entry's image is requested from IconCache while the list is built.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.data.AppStoreRef;
import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;
import com.telrelix.gamecenter.sdk.offline.util.IconCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 每日推荐应用
 * 
 * 
 */
public final class RecommendAppManager {

	private static RecommendAppManager instance = null;
	private Context context = null;

	private IconCache cacheManager = null;

	/**
	 * 取得实例
	 * 
	 * @param context
	 *            上下文
	 */
	public static RecommendAppManager getInstance(final Context context) {
		if (RecommendAppManager.instance == null) {
			RecommendAppManager.instance = new RecommendAppManager(context);
		}

		return RecommendAppManager.instance;
	}

	private RecommendAppManager(final Context context) {
		this.context = context;
		cacheManager = new IconCache(context);
	}

	/**
	 * 加载推荐应用
	 */
	public final void loadRecommendApps() {
		AppStoreRef cPackage = null;
		JSONObject dataJson = null;

		try {
			GameApiClient appRequester = new GameApiClient(context);
			dataJson = appRequester.fetchDailyReward();

			// A null reply throws here; the exception is caught, and appList is set to null.
			if (dataJson.has("status")) {
				final int status = dataJson.getInt("status");

				if (status == 1) {
					if (dataJson.has("switch")) {
						Constants.isShow = dataJson
								.getInt("switch") == 1;
					}

					if (dataJson.has("date")) {
						final JSONArray obj = dataJson
								.getJSONArray("date");
						// appList is replaced before parsing. A failure partway sets it to null,
						// while impApp and isShow keep any values already set.
						Constants.appList = new ArrayList();

						for (int i = 0; i < obj.length(); i++) {
							dataJson = obj.getJSONObject(i);
							cPackage = new AppStoreRef(dataJson);

							// 下载图像
							cacheManager.getIcon(cPackage.getImage());

							// impApp gets state 10000, and the other entries get their list index:
							// 0, 1, 2 and so on. If several entries have small set to 1, the last
							// one wins.
							if (cPackage.getSmall() == 1) {
								cPackage.setState(10000);
								Constants.impApp = cPackage;
							} else {
								cPackage.setState(Constants.appList.size());
								Constants.appList.add(cPackage);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Constants.appList = null;
		}
	}
}
