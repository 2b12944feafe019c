package com.garrilio.lib.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.GeomUtil;

public final class GridLayout extends Component
{
    byte columns;
    byte rows;
    short hGap;
    short vGap;
    Component sampleCell;

    protected GridLayout()
    {
        super(null);
    }

    @Override
    public final void paint(SpriteBatch graphics, float x, float y)
    {
        int i = 0;
        short rowY = 0;
        while(i < subs.size)
        {
            Component cell = (Component)subs.get(i);
            // The column offset is i % columns times the cell pitch (width plus hGap). For
            // example, with 3 columns, width 40 and hGap 4, cell 4 is painted at x + 44.
            cell.paint(graphics, i % columns * (cell.width + hGap) + x, rowY + y);
            i = (short)(i + 1);
            // move down one row after the last cell of a row
            if(i % columns == 0)
            {
                rowY = (short)(cell.height + vGap + rowY);
            }
        }
    }

    public final Component onTouchDown(float f, float f1)
    {
        Component component = null;
        // Touches right of or below the grid's extent hit no cell and return null.
        if(f > (sampleCell.width + hGap) * columns)
        {
            component = null;
        } else
        if(f1 > (vGap + sampleCell.height) * rows)
        {
            component = null;
        } else
        {
            byte row = (byte)(int)Math.floor(f1 / (float)(sampleCell.height + vGap));
            byte column = (byte)(int)Math.floor(f / (float)(sampleCell.width + hGap));
            short index = (short)GeomUtil.clampedProduct(row, column, columns);
            // A cell index past subs.size falls in an unfilled part of the last row and returns
            // null.
            if(index < subs.size)
            {
                // The cell gets the same grid-local coordinates, not coordinates relative to the
                // cell.
                component = ((Component)subs.get(index)).onTouchDown(f, f1);
            } else
            {
                component = null;
            }
        }
        return component;
    }
}
