package com.telrelix.gamecenter.sdk.offline.listener;

import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;

/**
 * 滚轮监听器
 * 
 */
public interface WheelListener {

    /** 
     * 选中滚轮 
     */  
    public void onWheelSelected(WheelView wheel); 
    
    /** 
     * 选中后确定 
     */  
    public void onConfirm();
    
    
}
