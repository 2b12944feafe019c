package com.velbeno.popstar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;

/**
 * 帧率统计：NewActivity.showFps 每帧调用 makeFPS，并在画面左上角画出最近一秒的帧数。
 */
public class CFPSMaker {
	/** 本次统计开始的时间(纳秒) */
	private long startTime;
	/** 本次统计已画的帧数 */
	private int frames;
	/** 最近一秒的帧率 */
	private float fps;
	/** 没有传入字体时使用的默认字体 */
	private BitmapFont defaultFont;

	public void setNowFPS(long nanoTime) {
		startTime = nanoTime;
		frames = 0;
	}

	/** 计一帧，满一秒时算出帧率并重新开始统计 */
	public void makeFPS() {
		frames++;
		long now = System.nanoTime();
		if (now - startTime >= 1000000000L) {
			fps = frames * 1000000000f / (now - startTime);
			setNowFPS(now);
		}
	}

	/** 在左上角画出帧率；font、color 为 null 时用默认字体与白色 */
	public void drawFps(BitmapFont font, Color color, SpriteBatch batch) {
		if (font == null) {
			if (defaultFont == null) {
				defaultFont = new BitmapFont();
			}
			font = defaultFont;
		}
		font.setColor(color == null ? Color.WHITE : color);
		font.draw(batch, "FPS:" + Math.round(fps), 10, GameConfig.CONF_SCREEN_HEIGHT - 10);
	}
}
