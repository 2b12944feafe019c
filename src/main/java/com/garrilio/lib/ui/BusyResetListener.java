/*
 * Lays child components out in a grid with a fixed number of columns, paints each one at its cell
 * offset, and passes a touch to the cell under it. Painting uses each cell's own size, but
 * hit-testing uses sampleCell's size, so every cell is expected to match sampleCell.
 */
package com.garrilio.lib.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class BusyResetListener
    implements TweenCallback
{

    final InputDialog dialog;

    BusyResetListener(InputDialog inputdialog)
    {
        super();
        dialog = inputdialog;
    }

    public final void onEvent(int event, BaseTween source)
    {
        dialog.busy = false;
    }
}
