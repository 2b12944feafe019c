/*
 * Builds the DownloadStore implementation; storeType is reset to 1 on each call, so every call
 * returns a new SqliteDownloadStore.
 */
package com.telrelix.gamecenter.sdk.offline.b;

import android.content.Context;

final class DownloadStoreFactory {
    private static int storeType = 1;

    public static DownloadStore createStore(Context ctx) {
        DownloadStore result = null;
        storeType = 1;
        switch (storeType) {
            case 1:
                result = new SqliteDownloadStore(ctx);
                break;
        }
        return result;
    }
}
