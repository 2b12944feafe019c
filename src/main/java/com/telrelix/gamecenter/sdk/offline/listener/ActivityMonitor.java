package com.telrelix.gamecenter.sdk.offline.listener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ActivityMonitor{
    private Context context;
    private IntentFilter filter; 
    private HomeReceiver receiver; 
    DismissCallback listener;
  
    /**
     * start and stop do nothing until setDismissCallback has created the receiver.
     */
    public ActivityMonitor(Context context) {     
        this.context = context; 
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); 
    }
    
    public final void start() { 
        if (receiver != null) { 
        	context.registerReceiver(receiver, filter);
        } 
    }
    
    public final void setDismissCallback(DismissCallback listener) { 
        this.listener = listener; 
        // Replaces any earlier receiver. Call it before start, or stop will target a
        // receiver that was never registered.
        receiver = new HomeReceiver(this); 
    }
    
    public final void stop() { 
        if (receiver != null) {  
        	context.unregisterReceiver(receiver);
        } 
    }

}
