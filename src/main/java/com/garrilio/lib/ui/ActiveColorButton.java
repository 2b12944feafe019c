/*
 * Component that centers its pivot on initialize and, while rendering is on, tints itself grey
 * when active and resets its color when inactive.
 */
package com.garrilio.lib.ui;

import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.component.Component;

public final class ActiveColorButton extends Component
{
float	offsetX	= 0,offsetY	= 0;
	public ActiveColorButton(Component root)
	{
		super(root);
	}
	@Override
	public final void initialize()
	{
		setCenterPoint(width() >> 1, height() >> 1);
	}

	@Override
	public final void setActive(boolean isActive)
	{
		super.setActive(isActive);
		if (HlgeLauncher.rendering)
		{
			if (isActive)
			{
				setColor(0xFFaaaaaa);
			}
			else
			{
				setColor(-1);
			}
		}
	}
}
