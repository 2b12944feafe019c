/*
 * Closes the tutorial dialog on click regardless of the current page, and always reports the click
 * as handled.
 */
package com.garrilio.lib.ui;

import com.garrilio.lib.component.ClickListener;
import com.garrilio.lib.component.Component;

 final class SkipClickListener implements ClickListener
{
	final TutorialDialog tutorial;

	SkipClickListener(TutorialDialog tutorialDialog) {
		tutorial = tutorialDialog;
	}

	@Override
	public final boolean onClick(Component comp, byte key, String... params)
	{
		tutorial.close();
		return true;
	}
}
