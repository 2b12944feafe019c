package com.velbeno.popstar.script;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MyFont {
	private BitmapFont bitmapFont;
	
	/**
	 * texPath is not used; only the font file is loaded.
	 */
	public MyFont(String bitmapFontPath, String texPath){
		bitmapFont = new BitmapFont(c_2.e.b(bitmapFontPath));
	}
	public void dispose(){
		bitmapFont.dispose();
	}
	
	/**
	 * w and h are ignored, and the measured width and height are not used; text is drawn at x, y
	 * as given.
	 */
	public void drawString(SpriteBatch spriteBatch, String text, int x, int y, int w, int h ){
		int fontW=getFontWidth(text);
		int fontH=getFontHeight(text);
		
		bitmapFont.a(spriteBatch, text, x, y);
		
		return;
	}
	public b_2 getColor(){
		return bitmapFont.a();
	}
	public int getFontHeight(String text){
		// Height and width are truncated to whole pixels.
		return (int)bitmapFont.a(text).b;
	}
	public int getFontWidth(String text){
		return (int)bitmapFont.a(text).a;
	}
	public void setColor(float color){
		bitmapFont.a(color);
	}
	public void setColor(b_2 color){
		bitmapFont.a(color);
	}

	/**
	 * This method does nothing.
	 */
	public void setText(int color){
		
	}
}
