/*
 * Tween-completion callback that opens the enclosing GamePlay's teach overlay for
 * TEACH_INDEX_COLLECT_COINS5. It reads four consecutive values from that entry's TeachInfo row,
 * starting at TEACH_POSITION, and passes the true flag with an anchor at half the screen width and
 * a quarter of its height.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.GameConfig;
import com.velbeno.popstar.teach._Teach;

class GamePlay$12 implements TweenCallback {
	final /* synthetic */ GamePlay this$0;
	
	GamePlay$12(GamePlay gamePlay) {
		this.this$0 = gamePlay;
	}

	@Override
	public void onEvent(int i, BaseTween<?> t) {
		this.this$0.teach.setTeach(_Teach.TEACH_INDEX_COLLECT_COINS5, _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS5][(_Teach.TEACH_POSITION + 0)],
				_Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS5][(_Teach.TEACH_POSITION + 1)], _Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS5][(_Teach.TEACH_POSITION + 2)], 
				_Teach.TeachInfo[_Teach.TEACH_INDEX_COLLECT_COINS5][(_Teach.TEACH_POSITION + 3)], true, GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 4);
	}
}
