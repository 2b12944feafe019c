/*
 * Overrides two ScriptLib hooks so each opens a web page only when its ResourceCache flag is set,
 * filling a GameConfig URL format with LanguageUtil.getLanguage2().
 */
package com.velbeno.popstar.script;

import com.garrilio.lib.ResourceCache;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.LanguageUtil;

public class AppScript extends ScriptLib{
	@Override
	public void moreGame() {
		if (ResourceCache.hasFlag(8)) {
			GeomUtil.openUrl(String.format(GameConfig.moreGameUrl, LanguageUtil.getLanguage2()));
		}
	}
	@Override
	public void vote() {
		if (ResourceCache.hasFlag(4)) {
			GeomUtil.openUrl(String.format(GameConfig.voteUrlFormat, LanguageUtil.getLanguage2()));
		}
	}
}
