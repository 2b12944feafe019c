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
     * register and unregister do nothing until setListener has created the receiver.
     */
    public ActivityMonitor(Context context) {     
        this.context = context; 
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); 
    }
    
    public final void register() { 
        if (receiver != null) { 
        	context.registerReceiver(receiver, filter);
        } 
    }
    
    public final void setListener(DismissCallback listener) { 
        this.listener = listener; 
        // Replaces any earlier receiver. Call it before register, or unregister will target a
        // receiver that was never registered.
        receiver = new HomeReceiver(this); 
    }
    
    public final void unregister() { 
        if (receiver != null) {  
        	context.unregisterReceiver(receiver);
        } 
    }

}
