/*
 * A screen that scrolls its "bar" child horizontally, clipped to the "label" child's rectangle.
 * initialize detaches both children so the screen draws them itself and records where bar starts.
 * Each paint moves bar right by 10 and wraps it after two widths; _enter rewinds it.
 */
package com.garrilio.lib.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.LauncherSupport;
import com.garrilio.lib.component.Component;

public final class MarqueeBox extends Screen
{

    public MarqueeBox(Component component)
    {
        super(component);
    }

    public final void _enter()
    {
        super._enter();
        // Assumes initialize found a bar child.
        bar.setPosition(barStartX, bar.y);
    }

    public final void initialize()
    {
        bar = findByName("bar");
        label = findByName("label");
        if(label != null)
        {
            rmDisplayable(label);
        }
        if(bar != null)
        {
            rmDisplayable(bar);
            barStartX = bar.posX;
        }
    }

    public final void paint(SpriteBatch graphics, float x, float y)
    {
        setMessageBox(true);
        super.paint(graphics, x, y);
        if(bar != null)
        {
            // The clip uses label's bounds, so label must exist whenever bar does.
            LauncherSupport.beginClip(graphics, label.posX, label.y, label.width, label.height);
            bar.posX = bar.posX + 10F;
            // With barStartX 0 and width 50, bar wraps once posX exceeds 100, which takes 11
            // frames.
            if(bar.posX > barStartX + bar.width * 2)
            {
                bar.posX = barStartX;
            }
            bar.paint(graphics, bar.posX, bar.y);
            LauncherSupport.endClip(graphics);
        }
        if(label != null)
        {
            label.paint(graphics, label.posX, label.y);
        }
    }

    float barStartX;
    Component bar;
    Component label;
}
