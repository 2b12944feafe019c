/*
 * Runnable that shows a confirm dialog offering to install a missing app before a gift can be
 * claimed. It attaches a GiftClaimConfirmListener carrying the same type, callback and game id,
 * which starts the download.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialog;

final class GiftClaimPrompt implements Runnable {
    final private String productType;
    final private String callbackObject;
    final private String gameId;

    GiftClaimPrompt(String type, String callback, String id) {
        this.productType = type;
        this.callbackObject = callback;
        this.gameId = id;
    }

    @Override
    public final void run() {
        String title = "特权礼包";
        String content = "您未安装\"QQ浏览器\"，无法领取特权礼包，确定立即安装\"QQ浏览器\"领取特权礼包?";

        // Type "2" swaps both the title and the text to the lottery variant; any other type keeps
        // the gift-pack defaults.
        if (productType.equals("2")) {
            title = "礼包抽奖";
            content = "您未安装\"QQ电影票\"，无法进行礼包抽奖，确定立即安装\"QQ电影票\"参与礼包抽奖?";
        }

        // The listener is set before show, so the confirm action is already wired when the dialog
        // appears.
        final ConfirmDialog confirmDialog = new ConfirmDialog(
                SdkGlobals.appContext,
                content);
        confirmDialog.setTipText(title);
        confirmDialog.setListener(new GiftClaimConfirmListener(this,
                callbackObject, productType, gameId));
        confirmDialog.show();
    }
}
