/*
 * Holds compile-time constants for the whole game: the 720x1280 logical screen, the board and box
 * geometry, form and data-file names, timing values and two outbound addresses.
 */
package com.velbeno.popstar;

public class Config
{
	public static final int CONF_SCREEN_WIDTH=720;

	public static final int CONF_SCREEN_HEIGHT=1280;

	public static final int BOX_WIDTH=72;  //方块宽度

	/**
	 * Boxes are square, so BOX_WIDTH sets both sides; ten 72-pixel boxes span 720 pixels, exactly
	 * CONF_SCREEN_WIDTH.
	 */
	public static final int BOX_HEIGHT=BOX_WIDTH;  //方块高度

	public static final int BOX_LINE=10;

	/**
	 * Derived from BOX_LINE, so the board's two dimensions always stay equal.
	 */
	public static final int BOX_ROW=BOX_LINE;

	public static final int BOX_SPEED=14;


	public static final String CONF_DEFAULT_LANG="en";

	public static final String CONF_LOADING_FORM="gameform";

	public static final String CONF_SPLASH_FORM_NAME="splash";

	public static final String CONF_MAIN_FORM_NAME="main";

	public static final String CONF_DATA_FILE = "Bubbledx";

	public static final int PATTEN_LIMIT_TIME = 3000;

	/******* Version ******/
	public static final byte VERSION = 0;

	/******Sound count limits at one time.*******/
	public static final byte CONF_MAX_SND_COUNT = 1;
	
	public static final float CONF_SPEED=0.3f;
	
	public static final int CONF_CONNECT_TIME_OUT=1000;
	
	public static final String MORE_GAME_URL="http://moregames.example/mobile/en/html/a.html";
	
	
	public static final String VOTED_URL="market://details?id=com.feeling.Bubble";
}
