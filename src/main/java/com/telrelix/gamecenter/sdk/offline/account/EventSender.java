/*
 * Forwards event reports to GameApiClient through one process-wide instance that keeps the Context
 * from its first creation. Each report builds a new GameApiClient: reportAction passes its
 * arguments to the client's reportEvent, and reportEvent passes them to reportTaskTimes.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.network.GameApiClient;

final public class EventSender {

    private static EventSender instance = null;
    private Context context = null;

    private EventSender(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's Context is stored, and later calls get the same instance whatever
     * Context they pass.
     */
    public static EventSender getInstance(Context context) {
        if (instance == null) {
            instance = new EventSender(context);
        }
        return instance;
    }

    /**
     * 上报对应事件
     *
     * @param type
     * @param isPlus
     * @param update
     */
    public final void reportAction(final String type, final int isPlus, final int update) {
        GameApiClient gac = new GameApiClient(context);
        gac.reportEvent(type, isPlus, update);
    }

    /**
     * 上报对应事件的次数
     *
     * @param type
     * @param isDailyPlus
     * @param isActivePlus
     */
    public final void reportEvent(final String type, final int isDailyPlus, final int isActivePlus) {
        GameApiClient gac = new GameApiClient(context);
        gac.reportTaskTimes(type, isDailyPlus, isActivePlus);
    }

}
