/*
 * Confirm-dialog listener that fills a PromoInfo for the offered app when onExit fires. It then
 * starts the download through DownloadManager and shows a status message for the outcome.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.data.PromoInfo;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ExitCallback;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.util.DownloadManager;

final class GiftClaimConfirmListener implements ExitCallback {
    private final String productType;
    private final String gameId;

    private final String callbackObject;
    final GiftClaimPrompt promptRunner;

    GiftClaimConfirmListener(GiftClaimPrompt runner, String callback,
                             String type, String id) {
        this.promptRunner = runner;
        this.callbackObject = callback;
        this.productType = type;
        this.gameId = id;
    }

    @Override
    public final void onExit() {
        // kind 0 and id 1001 are fixed; url takes the stored callback string and extra takes the
        // game id.
        final PromoInfo promoInfo = new PromoInfo();
        promoInfo.kind = 0;
        promoInfo.url = callbackObject;
        promoInfo.id = 1001;
        // A productType of "2" picks the second app name and every other value picks the first; a
        // null productType throws here.
        promoInfo.name = productType.equals("2") ? "QQ电影票" : "QQ浏览器";
        promoInfo.extra = gameId;
        int id = DownloadManager.getInstance(SdkGlobals.appContext)
                .startDownload(promoInfo);
        // Only a return of 3 shows the install message; any other value, 4 included, shows the
        // download message.
        if (id != 4 && id == 3) {
            SdkAPI.showDialog("开始安装~,请稍等！");
        } else {
            SdkAPI.showDialog("开始下载~,请稍等！");
        }
    }
}
