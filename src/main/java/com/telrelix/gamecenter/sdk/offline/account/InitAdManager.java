/*
 * Keeps an in-memory list of ProductInfo ads. fetchAds fills it from ApiClient.getRecentPlays and
 * caches the raw JSON array under the "init_ad" preference, and loadAdsFromCache rebuilds the list
 * from that string. showAdDialog filters the list by time since registration and by
 * SdkGlobals.totalPrice, then opens an AdDialog with the ads that pass; if no list can be loaded
 * it falls back to SdkAPI.showInitAdByPositionT(0). notifyChargeAds sends each type-6 ad with a
 * non-empty validate string to Unity and records whether the last list entry was one of them.
 * selectAd collects chosen ads and, once that flag is set, removes them from the list and rewrites
 * the cache.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.data.ProductInfo;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.AdDialog;
import com.telrelix.gamecenter.sdk.offline.util.IconCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final public class InitAdManager {

    private static InitAdManager instance = null;
    /**
     * Raw list of ProductInfo, where null means nothing is loaded; the loaders set it to null on
     * an empty or failing source, so every reader checks for null before size.
     */
    private ArrayList adList = null;

    /**
     * 构造函数
     */
    private InitAdManager(Context context) {
        this.context = context;
        // All cached ad JSON lives under the "init_ad" key of this private preferences file.
        this.prefs = context.getSharedPreferences("init_ad_file", Context.MODE_PRIVATE);
    }

    /**
     * 静态方法，在InitAdManager第一次被调用的时候执行构造函数
     *
     * @param context
     * @return
     */
    public static InitAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new InitAdManager(context);
        }
        return instance;
    }

    /**
     * Static entry point that always works through the instance bound to SdkGlobals.appContext, so
     * that context must be set before this is called.
     */
    public static void showAdDialog() {
        try {
            // Seconds elapsed since SdkGlobals.regTime, which is therefore treated as a time in
            // epoch seconds.
            long time = (System.currentTimeMillis() / 1000) - SdkGlobals.regTime;
            // Ads already in memory are filtered directly; otherwise the cached copy is tried
            // before falling back.
            if (getInstance(SdkGlobals.appContext).adList != null && getInstance(SdkGlobals.appContext).adList.size() > 0) {
                ArrayList list = new ArrayList();
                for (ProductInfo pi : (ArrayList<ProductInfo>)getInstance(SdkGlobals.appContext).adList) {
                    // An ad qualifies once the elapsed seconds reach its day count in seconds; for
                    // example getDays() == 2 needs time >= 172800.
                    if(time >= (pi.getDays() * 24 * 60 * 60)) {
                        // A negative payable shows the ad only while totalPrice is 0 or below, zero shows it
                        // always, and a positive value shows it once totalPrice reaches that value.
                        if(pi.getPayable() < 0) {
                            if(SdkGlobals.totalPrice <= 0) {
                                list.add(pi);
                            }
                        }
                        else if(pi.getPayable() == 0){
                            list.add(pi);
                        }
                        else {
                            if(SdkGlobals.totalPrice >= pi.getPayable()){
                                list.add(pi);
                            }
                        }
                    }
                }
                // setIndex overwrites the index the shared ProductInfo objects got at load time
                // with their position in the filtered list, so the dialog sees 0..n-1.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ((ProductInfo)(list.get(i))).setIndex(i);
                    }
                    new AdDialog(SdkGlobals.appContext, list).show();
                }
            }
            else {
                // loadAdsFromCache leaves adList null when the cache is empty or can't be parsed,
                // which leads to the fallback below.
                getInstance(SdkGlobals.appContext).loadAdsFromCache();
                if (getInstance(SdkGlobals.appContext).adList != null && getInstance(SdkGlobals.appContext).adList.size() > 0) {
	                ArrayList list = new ArrayList();
                    for (ProductInfo pi : (ArrayList<ProductInfo>)getInstance(SdkGlobals.appContext).adList) {
                        // This path uses a strict comparison, so an ad with getDays() == 0 needs
                        // at least one second to have elapsed.
                        if(time > (pi.getDays() * 24 * 60 * 60)) {
                            if(pi.getPayable() < 0) {
                                if(SdkGlobals.totalPrice <= 0) {
                                    list.add(pi);
                                }
                            }
                            else if(pi.getPayable() == 0){
                                list.add(pi);
                            }
                            else {
                                if(SdkGlobals.totalPrice >= pi.getPayable()){
                                    list.add(pi);
                                }
                            }
                        }
                    }
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            ((ProductInfo)(list.get(i))).setIndex(i);
                        }
                        new AdDialog(SdkGlobals.appContext, list).show();
                    }
                }
                else {
                    // Reached only when neither memory nor the cache yields any ad.
                    SdkAPI.showInitAdByPositionT(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 为adList里每个广告的图片调用IconCache
     */
    private void prepareAdHelper() {
        // A new IconCache replaces the previous one each time; the getIcon results are not kept,
        // and the calls are made only for what IconCache does with each image.
        adHelper = new IconCache(context);
        for (ProductInfo pi : (ArrayList<ProductInfo>)adList) {
            adHelper.getIcon(pi.getImage());
        }
    }

    private void loadAdsFromCache() {
        try {
            String cachedAds = prefs.getString("init_ad", "");
            // An empty string marks "no ads", which fetchAds also writes when the reply is empty.
            if ("".equals(cachedAds)) {
                adList = null;
                return;
            } else {
                JSONArray ja = new JSONArray(cachedAds);
                // A valid but empty array leaves adList as it was instead of setting it to null.
                if (ja != null && ja.length() > 0) {
                    adList = new ArrayList();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        ProductInfo pi = new ProductInfo(i, jo);
                        adList.add(pi);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            adList = null;
            return;
        }
    }

    /**
     * 获取广告列表并保存到本地
     */
    public final void fetchAds() {
        try {
            // The array is cached before it is parsed, so if one element fails to parse, the full
            // JSON stays in preferences while adList becomes null.
            ApiClient api = new ApiClient(context);
            JSONArray ja = api.getRecentPlays();
            if (ja != null && ja.length() > 0) {
                adList = new ArrayList();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("init_ad", ja.toString());
                editor.commit();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    ProductInfo pi = new ProductInfo(i, jo);
                    adList.add(pi);
                }
                if (adList.size() > 0) {
                    prepareAdHelper();
                }
            } else {
                // A null or empty reply clears both the cache and the in-memory list.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("init_ad", "");
                editor.commit();
                adList = null;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            adList = null;
            return;
        }
    }

    // 用户本次选中的广告列表
    private ArrayList selectedAds = new ArrayList();
    // 最后一个可充值广告是否已通知
    private boolean isLastCharge = false;
    /**
     * 选择用户所选中的广告
     */
    public synchronized final void selectAd(int productId, boolean isCancel) {
        if (isCancel) {
            return;
        }

        if (adList == null || adList.size() == 0) {
            loadAdsFromCache();
        }

        if (adList == null || adList.size() == 0) {
            return;
        }

        for (ProductInfo pi : (ArrayList<ProductInfo>)adList) {
            if (pi.getId() == productId) {
                selectedAds.add(pi);
                break;
            }
        }

        if (isLastCharge && selectedAds != null && selectedAds.size() > 0) {
            // 如果是最后一笔 就扣除所有选中的项
            adList.removeAll(selectedAds);
            selectedAds.clear();

            // 将选中的广告信息从缓存中删除
            ProductInfo pi = new ProductInfo();
            // The empty ProductInfo serves only to reach toJsonArray for the remaining list.
            String json = pi.toJsonArray(adList);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("init_ad", json);
            editor.commit();
        }
    }

    /**
     * 通知Unity可以充值的广告
     */
    public final void notifyChargeAds () {
        try {
            if (adList == null || adList.size() == 0) {
                loadAdsFromCache();
            }

            if (adList == null || adList.size() == 0) { return;}

            // Reset on every call, so the flag reflects only this pass: it becomes true only when
            // the final element of adList is a type-6 ad with a non-empty validate.
            isLastCharge = false;
            int size = adList.size();
            for (int i = 0; i < size; i++) {
                ProductInfo info = (ProductInfo)(adList.get(i));
                int type = info.getType();
                if (type == 6) {
                    String validate = info.getValidate();
                    if (!"".equals(validate)) {
                        if (i == size - 1) {
                            isLastCharge = true;
                        }

                        // The payload is validate|id|isShowAd; for example, validate "abc" and id
                        // 12 give "abc|12|isShowAd".
                        SingleAPI.sendMessageToUnity("IsCanDoCharge", info.getValidate() + "|" + info.getId() + "|isShowAd");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by prepareAdHelper after each successful fetch with a non-empty list.
     */
    private IconCache adHelper = null;

    private Context context = null;

    private SharedPreferences prefs = null;

}
