/*
 * Broadcast receiver that ActivityMonitor registers for the close-system-dialogs broadcast. It
 * reads the "reason" extra and calls the owner's DismissCallback only when the reason is the home
 * key. Recent-apps, global-actions and other reasons are logged and otherwise ignored. Broadcasts
 * without a reason are dropped without logging.
 */
package com.telrelix.gamecenter.sdk.offline.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class HomeReceiver extends BroadcastReceiver {
    final String reasonKey = "reason";          
    final String globalActionsValue = "globalactions";
    final String recentAppsValue = "recentapps";
    final String homeKeyValue = "homekey";
    final ActivityMonitor owner;
  
    HomeReceiver(ActivityMonitor owner) {
        this.owner = owner; 
    }
  
    @Override  
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey); 
            if (reason != null) { 
                // Logged at error level for every broadcast that has a reason, whether or not a
                // listener is set.
                Log.e("HomeWatcher", "action:"+action+",reason:"+reason);
                // The listener is read on each broadcast, so a later setDismissCallback still takes
                // effect.
                if (owner.listener != null) {
                    if (reason.equals(homeKeyValue)) { 
                        owner.listener.onDismiss();
                    } else if (reason.equals(recentAppsValue)) { 
                        // 最近任务键不做处理
                    }
                }
            }
        }
    }
}
