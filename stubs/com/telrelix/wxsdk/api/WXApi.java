package com.telrelix.wxsdk.api;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the share service's API (com.telrelix.wxsdk.api.WXApi): shareWeiXin offers the
 * game's name to the device's own share sheet instead of the messaging app.
 */
public class WXApi {

    /** scene 0 shares to a chat, any other value to the timeline; both open the share sheet here. */
    public static void shareWeiXin(Context context, int scene) {
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, name.toString());
        Intent chooser = Intent.createChooser(send, name);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
