/*
 * Runs ScreenManager.replace on its own thread with the stored names and parameters, so that show
 * can swap screens without blocking its caller.
 */
package com.garrilio.lib.ui;

final class ScreenLoaderThread extends Thread
{
    private final String componentName;
    private final String layoutName;
    private final Object[] params;
    
    ScreenLoaderThread(String component, String layout, Object[] params)
    {
        this.componentName = component;
        this.layoutName = layout;
        this.params = params;
    }
    
    public final void run()
    {
        ScreenManager.replace(this.componentName, this.layoutName, this.params);
    }
}
