/*
 * Advances the tutorial dialog one page on click, closing it past the last page, and always
 * reports the click as handled.
 */
package com.garrilio.lib.ui;

import com.garrilio.lib.component.ClickListener;
import com.garrilio.lib.component.Component;

 final class NextClickListener implements ClickListener
{
	final TutorialDialog tutorial;

	NextClickListener(TutorialDialog tutorialDialog) {
		tutorial = tutorialDialog;
	}

	@Override
	public final boolean onClick(Component comp, byte key, String... params)
	{
		tutorial.nextPage();
		return true;
	}
}
