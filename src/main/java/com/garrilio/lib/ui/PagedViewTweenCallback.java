/*
 * Ends a PagedView snap: when the tween's callback fires, it clears dragging, which stops
 * neighbour painting, and drops the tween reference.
 */
package com.garrilio.lib.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class PagedViewTweenCallback
    implements TweenCallback
{

    final PagedView pagedView;

    PagedViewTweenCallback(PagedView pagedview)
    {
        super();
        pagedView = pagedview;
    }

    public final void onEvent(int event, BaseTween source)
    {
        pagedView.dragging = false;
        pagedView.tween = null;
    }
}
