/*
 * Wraps an AccountRequest2 built from the given Context: getValue returns its fetchAccountInfo
 * result, and hasValue passes the key to verifyData.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.network.AccountRequest2;

public final class StorageHelper {

    AccountRequest2 store = null;

    public StorageHelper(Context context) {
        this.store = new AccountRequest2(context);
    }

    public final String getValue() {
        return store.fetchAccountInfo();
    }

    public final boolean hasValue(String key) {
        return store.verifyData(key);
    }

}
