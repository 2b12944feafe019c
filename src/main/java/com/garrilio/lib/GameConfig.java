package com.garrilio.lib;

/**
 * The game's configuration. HlgeLauncher.initialize copies each CONF_ field of the launcher class
 * (the game's Config) into the field of the same name here, then calls init.
 */
public final class GameConfig {
	/** 设计宽度，界面坐标以此为准 */
	public static int CONF_SCREEN_WIDTH = 480;
	/** 设计高度 */
	public static int CONF_SCREEN_HEIGHT = 854;
	/** 帧动画的播放速度，0 表示正常速度 */
	public static float CONF_SPEED = 0;
	/** 启动画面的界面名 */
	public static String CONF_SPLASH_FORM_NAME;
	/** 主界面的界面名 */
	public static String CONF_MAIN_FORM_NAME;
	/** 首选项存档的文件名 */
	public static String CONF_DATA_FILE;

	/** 更多游戏的网址格式，%s 为语言代码 */
	public static String moreGameUrl;
	/** 评分的网址格式，%s 为语言代码 */
	public static String voteUrlFormat;

	/**
	 * Engine flags derived by init and tested with ResourceCache.hasFlag: 1 shows the splash form
	 * first, 16 has the splash push the loading screen, 4 enables the vote link, 8 the more-games
	 * link.
	 */
	public static int flags;

	/**
	 * Derives the flags from the copied values: a splash form name turns on the splash and the
	 * loading screen it pushes; a link is on only when its URL format is set.
	 */
	public static void init() {
		flags = 0;
		if (CONF_SPLASH_FORM_NAME != null && CONF_SPLASH_FORM_NAME.length() > 0) {
			flags |= 1 | 16;
		}
		if (voteUrlFormat != null) {
			flags |= 4;
		}
		if (moreGameUrl != null) {
			flags |= 8;
		}
	}
}
