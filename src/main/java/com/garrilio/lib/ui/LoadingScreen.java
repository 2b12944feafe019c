/*
 * On each entry, if ResourceCache flag 16 is set, pushes the "GameLoad" loading screen with
 * parameters 0 and true. The loaded flag limits this to once per instance.
 */
package com.garrilio.lib.ui;

import com.garrilio.lib.ResourceCache;
import com.garrilio.lib.component.Component;

public final class LoadingScreen extends Screen
{
    boolean loaded;

    public LoadingScreen(Component component)
    {
        super(component);
        loaded = false;
    }

    public final void _enter()
    {
        super._enter();
        if(ResourceCache.hasFlag(16) && !loaded)
        {
            loaded = true;
            ScreenManager.push("GameLoad", "loading", new Object[] {
                Integer.valueOf(0), Boolean.valueOf(true)
            });
        }
    }
}
