/*
 * Tween-completion callback that measures the captured box list with getBoxListRect, stores the
 * result and sets teachCollectFruit on the enclosing GamePlay, then opens the
 * TEACH_INDEX_COLLECT_FRUIT teach over that rectangle.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.GameConfig;
import com.velbeno.popstar.teach._Teach;

import java.util.ArrayList;

class GamePlay$20 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;
	private final /* synthetic */ ArrayList val$boxlist;
	
	GamePlay$20(GamePlay gamePlay, ArrayList boxlist) {
		this.this$0 = gamePlay;
		this.val$boxlist = boxlist;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
		// The rectangle is stored first because setTeach below reads it back from teachBoxRect;
		// its second value is passed reduced by 64, so 300 becomes 236.
		this.this$0.teachBoxRect = this.this$0.getBoxListRect(this.val$boxlist);
		this.this$0.teachCollectFruit = true;
		this.this$0.teach.setTeach(_Teach.TEACH_INDEX_COLLECT_FRUIT, this.this$0.teachBoxRect[0], this.this$0.teachBoxRect[1] - 64.0F, this.this$0.teachBoxRect[2], this.this$0.teachBoxRect[3], true,
				GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 4);
	}
}
