/*
 * Uploads the bitmap held in JavaScriptInterface.uploadBitmap as the current account's avatar, on
 * a background thread. run scales the bitmap, writes it as a PNG to a file in the avatar directory
 * named by the current time, passes that file to AccountAPI.uploadAvatarFromWeb and reports the
 * reply's url and data to the callback. The bitmap is recycled and the file deleted whatever the
 * outcome, so the caller must not reuse uploadBitmap afterwards.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.graphics.Bitmap;

import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.listener.ResultCallback2;
import com.telrelix.gamecenter.sdk.offline.data.ResultWrapper;
import com.telrelix.gamecenter.sdk.offline.util.ImageScaler;
import com.telrelix.gamecenter.sdk.offline.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

final class AvatarUploadThread extends Thread {
    final JavaScriptInterface activity;

    private final ResultCallback2 callback;

    AvatarUploadThread(JavaScriptInterface activity, ResultCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String url = null;

        File f = null;
        // Set before the callback runs, so an exception thrown inside the callback does not cause
        // a second notification as a failure.
        boolean notified = false;
        try {
            f = new File(StoragePaths.avatarDir + "/" + System.currentTimeMillis() + ".png");
            if (!f.getParentFile().exists())
                f.getParentFile().mkdirs();
            if (!f.exists())
                f.createNewFile();

            FileOutputStream fos = new FileOutputStream(f);
            // The scaled result replaces the shared field, so the finally block recycles the
            // bitmap that was actually compressed.
            activity.uploadBitmap = ImageScaler.scaleBitmap(activity.uploadBitmap);
            activity.uploadBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            ResultWrapper status = AccountAPI.uploadAvatarFromWeb(activity.context,
                    AccountAPI.getCurrentAccount().nickname, f);

            String data = null;
            if (status != null && status.value != null) {
                if (((HashMap<?, ?>) status.value).containsKey("url")) {
                    url = (String) ((HashMap<?, ?>) status.value).get("url");
                }
                if (((HashMap<?, ?>) status.value).containsKey("data")) {
                    data = (String) ((HashMap<?, ?>) status.value).get("data");
                }
            }
            if (callback != null) {
                notified = true;
                // Success needs a status code above zero. A null status, a null code holder, or a
                // code of 0 or below reports failure, still passing any url and data that were
                // found.
                if (status != null && status.status != null && status.status.code > 0) {
                    callback.onSuccess(url, data);
                } else {
                    callback.onFailure(url, data);
                }
            }

        } catch (Exception e) {
            // upload failed; the temporary file is cleaned up below
            if (callback != null && !notified)
                callback.onFailure(url, null);
        } finally {
            if (activity.uploadBitmap != null && !activity.uploadBitmap.isRecycled())
                activity.uploadBitmap.recycle();
            if (f != null)
                f.delete();
        }
    }
}
