/*
 * Builds ScriptLib.nickname from HlgeActivity.text when the event type is 0, then reports to the
 * wrapped callback: 1 if the name fits, 0 if it had to be cut or if the incoming type was 1.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.HlgeActivity;

class ScriptLib$5 implements TweenCallback {
	private final TweenCallback callback;

	ScriptLib$5(TweenCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		switch (type) {
		case 0:
			if (HlgeActivity.text != null) {
				String name = HlgeActivity.text.trim();
				// 去掉名字里的表情符号
				ScriptLib.nickname = "";
				int len = name.length();
				for (int i = 0; i < len; i++) {
					char ch = name.charAt(i);
					if (!ScriptLib.isEmojiCharacter(ch)) {
						ScriptLib.nickname += ch;
					}
				}
				// Example: 10 kept characters are cut to the first 8, a message is shown and the
				// callback gets 0; exactly 8 passes with 1.
				if (ScriptLib.nickname.length() > 8) {
					ScriptLib.nickname = ScriptLib.nickname.substring(0, 8);
					HlgeActivity.setMessage("长度超出限制", true);
					callback.onEvent(0, null);
				} else {
					callback.onEvent(1, null);
				}
			}
			break;
		case 1:
			callback.onEvent(0, null);
			break;
		}

	}
}
