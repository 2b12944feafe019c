package com.telrelix.gamecenter.sdk.offline.listener;

import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;

/**
 * 滚轮监听器
 * 
 */
public interface WheelListener {

    /** 
     * 滚轮开始转动 
     */  
    public void onScrollingStarted(); 
    
    /** 
     * 滚轮停下, 选中当前条目 
     */  
    public void onScrollingFinished(WheelView wheel);
    
    
}
