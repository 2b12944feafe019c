/*
 * Counts a score label up from 0 to a target, advanced one frame at each paint. It has three
 * phases: steps with shrinking gaps, an even fast run of about 31 frames, then slowing steps of a
 * tenth of what remains, with a sound on each increase.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextTexture;
import com.garrilio.lib.util.AudioManager2;
import com.velbeno.popstar.LauncherListener;

public class SettleScoreLabel {
	private Component label_score;
	private int delaytime;
	private int disscore;
	private int cur_score;
	private int _score;// 本次获得的分数
	private boolean scoreani;// 得分动画
	private boolean scoreaniover;// 得分动画完成标识
	private int scoreanistep;// 得分动画进行中的阶段
	private int _disscore;
	private int _delaytime = 5;

	public SettleScoreLabel(Component _label_score, int score) {
		label_score = _label_score;
		_score = score;
		cur_score = 0;
	}

	/**
	 * Without animation, or with a zero score, the final value shows at once and bePlayerOver
	 * returns true.
	 */
	public void initani(boolean aniplay) {
		if (aniplay
				&& _score != 0) {
			scoreani = true;
			((TextTexture) label_score.texture)
					.setDisplayText("" + cur_score);
			// The step is score / 200, at least 1, and any value over 20 becomes 10; e.g. 3000
			// gives 15 and 5000 gives 10.
			disscore = _score / 200;
			disscore = disscore == 0 ? 1 : disscore;
			disscore = disscore > 20 ? 10 : disscore;
			// Starts one above the wait, so the first frame already adds a step.
			delaytime = _delaytime + 1;
		} else {
			((TextTexture) label_score.texture).setDisplayText("" + _score);
		}
	}

	public void paint(SpriteBatch batch) {
		logic();
	}

	public boolean bePlayerOver() {
		if (!scoreani
				|| scoreaniover) {
			return true;
		}
		return false;
	}

	public void dispose() {

	}

	private void logic() {
		if (!bePlayerOver()) {
			delaytime++;
			int add = 0;
			switch (scoreanistep) {
			// Phase 0 adds a step after waits that shrink from 5 frames down to 2; when the wait
			// reaches 1, phase 1 starts with a 30-frame window.
			case 0:
				if (delaytime > _delaytime) {
					_delaytime--;
					delaytime = 0;
					add = disscore;
					if (_delaytime == 1) {
						scoreanistep = 1;
						_delaytime = 30;
						// 计算出合适的累加值
						disscore = (_score - cur_score - 15 * 1)
								/ (_delaytime + 1);
						disscore = disscore == 0 ? 1 : disscore;
					}
				}
				break;
			// Phase 1 adds on every frame until the window ends.
			case 1:
				add = disscore;
				if (delaytime > _delaytime) {
					delaytime = 0;
					_delaytime = 0;
					disscore = 1;
					scoreanistep = 2;
					disscore = (_score - cur_score) / 10;
					disscore = disscore == 0 ? 1 : disscore;
				}
				break;
			// Phase 2 waits 1, 2 and more frames, up to 8, between steps of a tenth of the amount
			// left at its start.
			case 2:
				if (delaytime > _delaytime) {
					_delaytime++;
					_delaytime = _delaytime > 8 ? 8 : _delaytime;
					delaytime = 0;
					add = disscore;
				}
				break;
			}
			cur_score += add;
			if (add != 0) {
				AudioManager2.playSound(LauncherListener.EFF_SCORE);
			}
			// Overshoot is clamped to the target, and this ends the animation.
			if (cur_score >= _score) {
				cur_score = _score;
				scoreaniover = true;
			}
			((TextTexture) label_score.texture).setDisplayText(""
					+ cur_score);
		}
	}
}
