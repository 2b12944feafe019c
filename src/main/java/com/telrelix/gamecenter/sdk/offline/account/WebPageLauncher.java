/*
 * openWebPage opens nothing: it stores "web_page" under "webpage_" plus the ApiEndpoints key, read
 * when the object is built, in the Constants.SP_WEBPAGE_FILE preferences through PreferenceStore.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiEndpoints;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.util.PreferenceStore;

final public class WebPageLauncher {

    String webPageKey = ApiEndpoints.getKey();

    /**
     * 保存网页标记
     * @param context
     */
    public final void openWebPage(Context context) {
        PreferenceStore.putString(context, Constants.SP_WEBPAGE_FILE, "webpage_" + webPageKey, "web_page");
    }
}
