/*
 * Abstract form base that numbers menu actions 0 to 11 and implements two of them: more-game
 * forwards to the running activity, and vote opens a localized URL.
 */
package com.garrilio.lib.component;

import com.garrilio.lib.GameConfig;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.ResourceCache;
import com.garrilio.lib.util.GeomUtil;

import java.util.Locale;

public abstract class MenuActions extends BaseForm {
	public static final int CODE_NULL = 0;
	public final static int CODE_OPENFORM = 1;
	public final static int CODE_OPENCUSTOMFORM = 2;
	public final static int CODE_CLOSEFORM = 3;
	public final static int CODE_PAUSE = 4;
	public final static int CODE_EXIT = 5;
	public final static int CODE_LOADFORM = 6;
	public final static int CODE_CLOSETHISFORM = 7;
	public final static int CODE_QUIT = 8;
	public final static int CODE_TOGGLE_AUDIO = 9;
	public final static int CODE_MORE_GAME = 10;
	public final static int CODE_VOTE = 11;

	@Override
	public void moreGame() {
		HlgeActivity.$this.moreGame();
	}

	@Override
	public void vote() {
		// Only runs when flag 4 is on; the URL format receives the lowercase device language
		// code.
		if (ResourceCache.hasFlag(4)) {
			// String.format puts the code into the format's first conversion, for example de on a
			// German-language device; extra arguments are ignored if the format has none.
			String lang = String.format(GameConfig.voteUrlFormat, Locale
					.getDefault().getLanguage().toLowerCase());
			GeomUtil.openUrl(lang);
		}
	}
}
