/*
 * A screen whose child components get first claim on touches, with the Scene handler taking any
 * touch no child claims. Components get coordinates scaled by ScreenScale. The handler gets raw
 * coordinates on down and move but scaled ones on up. focus records who owns the gesture from down
 * to up. paint draws the scene at the camera anchor's position, then the children on top.
 */
package com.garrilio.lib.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.ScreenScale;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.scene.Camera;
import com.garrilio.lib.scene.Scene;

public final class TouchLayer extends Screen
{

    public TouchLayer(Component component)
    {
        super(component);
    }

    public final void paint(SpriteBatch graphics, float x, float y)
    {
        // The scene ignores the x and y passed in and uses the anchor's position.
        handler.paint(graphics, anchor.posX, anchor.y);
        _paint_sons(graphics, x, y);
    }

    public final boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        float f = (float)screenX * ScreenScale.scaleX;
        float f1 = (float)screenY * ScreenScale.scaleY;
        focus = onTouchDown(f, f1);
        if(focus == null)
        {
            // focus == this marks the scene handler as owner of this gesture.
            focus = this;
            handler.touchDown(screenX, screenY);
        }
        return true;
    }

    public final boolean touchDragged(int screenX, int screenY, int pointer)
    {
        boolean flag;
        if(focus == this)
        {
            flag = handler.touchMove(screenX, screenY);
        } else
        if(focus != null)
        {
            float f = (float)screenX * ScreenScale.scaleX;
            float f1 = (float)screenY * ScreenScale.scaleY;
            // A child that returns false from onTouchMove is deactivated and loses the rest of the
            // gesture.
            if(!focus.onTouchMove(f, f1))
            {
                focus.setActive(false);
                focus = null;
            }
            flag = true;
        } else
        {
            flag = true;
        }
        return flag;
    }

    public final boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        if(focus != null)
        {
            if(focus == this)
            {
                handler.touchUp((float)screenX * ScreenScale.scaleX, (float)screenY * ScreenScale.scaleY);
            } else
            {
                // Subtracts the component's global position and adds back its own posX and y,
                // giving coordinates in its parent's space.
                float f = (float)screenX * ScreenScale.scaleX - focus.globalx() + (float)focus.posX;
                float f1 = (float)screenY * ScreenScale.scaleY - focus.globaly() + (float)focus.y;
                // The child is deactivated only when onTouchUp returns true.
                if(focus.onTouchUp(f, f1))
                {
                    focus.setActive(false);
                }
            }
            // Focus is cleared after every touch-up, whoever owned the gesture.
            focus = null;
        }
        return true;
    }

    protected Scene handler;
    protected Camera anchor;
}
