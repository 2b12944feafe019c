/*
 * A horizontally paged container. The GridLayout pages sit side by side, one view width apart;
 * pageIndex picks the current page, and baseX plus dragX give the scroll position. Touch-down
 * forwards to the current page to find a focused child. Moves build up drag and drop that focus
 * past 10 units. Touch-up either hands the gesture to the child or snaps to a page with a Quad-out
 * tween on Tweens.tweenManager. PagedViewTweenCallback later clears dragging and tween, which
 * stops the neighbour pages from painting.
 */
package com.garrilio.lib.ui;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.LauncherSupport;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;

public final class PagedView extends Component
{
    short pageIndex;
    GridLayout[] pages;
    float baseX;
    short dragX;
    short offsetY;
    short offsetX;
    PageListener listener;
    Tween tween;
    boolean dragging;
    float lastTouchX;
    float lastTouchY;
    float dragY;

    public PagedView(Component component)
    {
        super(component);
        dragging = false;
        setClickable(true);
    }

    @Override
    public final void dispose()
    {
        GridLayout[] layouts = pages;
        int i = layouts.length;
        for(int s = 0; s < i; s++)
        {
            GridLayout layout = layouts[s];
            layout.dispose();

        }

        super.dispose();
    }

    public final void addDisplayable(Component component)
    {
        // Appends to subs only; pages is unaffected.
        subs.add(component);
    }

    @Override
    public final void initialize()
    {
        setClickable(true);
    }

    public final Component onTouchDown(float f, float f1)
    {
        Component component = pages[pageIndex];
        // Converts to page-local coordinates by subtracting the view position and the offsets.
        focus = component.onTouchDown(f - (float)posX - (float)offsetX, f1 - (float)y - (float)offsetY);
        lastTouchX = f;
        lastTouchY = f1;
        // Always returns this, so moves and touch-up come back here even when a child took focus.
        return this;
    }

    public final boolean onTouchMove(float f, float f1)
    {
        dragging = true;
        // Horizontal drag is scaled by 1.3, so a 10-unit finger move adds 13; vertical drag builds
        // up unscaled in dragY.
        dragX = (short)(int)((float)dragX + (f - lastTouchX) * 1.3F);
        dragY = dragY + (f1 - lastTouchY);
        lastTouchX = f;
        lastTouchY = f1;
        // Past 10 units on either axis the gesture becomes a swipe: the child is deactivated and
        // will not get the touch-up.
        if((dragX < -10 || dragX > 10 || dragY < -10F || dragY > 10F) && focus != null)
        {
            focus.setActive(false);
            focus = null;
        }
        return true;
    }

    public final boolean onTouchUp(float f, float f1)
    {
        if(focus == null || focus == this)
        {
            // A rightward drag of more than a third of the width goes back one page; with width
            // 300 it needs dragX above 100.
            if(dragX > width / 3)
            {
                pageIndex--;
                if(pageIndex < 0)
                {
                    pageIndex = 0;
                } else
                {
                    updateCurrentPage();
                }
            } else
            if(dragX < -(width / 3))
            {
                pageIndex++;
                if(pageIndex >= pages.length)
                {
                    pageIndex = (short)(pages.length - 1);
                } else
                {
                    updateCurrentPage();
                }
            }
            // Folds the drag into baseX, so the tween starts from where the finger left the strip.
            baseX = baseX + (float)dragX;
            dragX = 0;
            dragY = 0.0F;
            // Page n sits at -n * width. The duration is 2.5 per page of distance: from baseX -150
            // to page 1 (-300) with width 300 gives 1.25.
            float f2 = -pageIndex * width;
            float af[] = {
                f2, y, 2.5F * (Math.abs(f2 - baseX) / (float)width)
            };
            if(tween != null)
            {
                tween.kill();
                tween = null;
            }

            tween = Tween.to(this, 0, af[2]).target(af[0], af[1]).ease(aurelienribon.tweenengine.equations.Quad.OUT).start(Tweens.tweenManager)
            .setCallback(new PagedViewTweenCallback(this));
        } else
        {
            // Uses the same local conversion as touch-down; drag is discarded without moving
            // pages.
            focus.onTouchUp(f - (float)posX - (float)offsetX, f1 - (float)y - (float)offsetY);
            focus = null;
            dragX = 0;
            dragY = 0.0F;
        }
        return true;
    }

    public final void paint(SpriteBatch graphics, float f, float f1)
    {
        LauncherSupport.beginClip(graphics, f, f1, width, height);
        if(dragging && pageIndex > 0)
        {
            // Page i is drawn at baseX + dragX + i * width, so a settled baseX of -pageIndex *
            // width puts the current page at f.
            pages[pageIndex - 1].paint(graphics, baseX + f + (float)dragX + (float)((pageIndex - 1) * width), f1 + (float)offsetY);
        }
        pages[pageIndex].paint(graphics, baseX + f + (float)dragX + (float)(pageIndex * width), f1 + (float)offsetY);
        if(dragging && pageIndex < pages.length - 1)
        {
            pages[pageIndex + 1].paint(graphics, baseX + f + (float)dragX + (float)((pageIndex + 1) * width), f1 + (float)offsetY);
        }
        LauncherSupport.endClip(graphics);
    }

    public final void setPosition(float f, float f1)
    {
        // Only x is stored; y is ignored.
        baseX = f;
    }

    public final float x()
    {
        return baseX;
    }

    // reads the listener and the page but does not notify the listener
    private void updateCurrentPage()
    {
        if(listener != null)
        {
            PageListener pageListener = listener;
            short page = pageIndex;
        }
    }
}
