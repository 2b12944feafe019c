/*
 * Wraps a libGDX BitmapFont loaded from an internal file to draw text at a point, measure it and
 * get or set its tint; call dispose once when the font is no longer drawn.
 */
package com.velbeno.popstar.script;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MyFont {
	private BitmapFont bitmapFont;
	
	public MyFont(String bitmapFontPath, String texPath){
		bitmapFont = new BitmapFont(Gdx.files.internal(bitmapFontPath));
	}
	public void dispose(){
		bitmapFont.dispose();
	}
	
	public void drawString(SpriteBatch spriteBatch, String text, int x, int y, int w, int h ){
		int fontW=getFontWidth(text);
		int fontH=getFontHeight(text);
		
		// BitmapFont.draw takes y as the top of the text, not its baseline.
		bitmapFont.draw(spriteBatch, text, x, y);
		
		return;
	}
	public Color getColor(){
		return bitmapFont.getColor();
	}
	public int getFontHeight(String text){
		// Builds a new GlyphLayout on each call, so measuring in a loop allocates each time; the
		// height covers every line of the text.
		return (int)new GlyphLayout(bitmapFont, text).height;
	}
	public int getFontWidth(String text){
		return (int)new GlyphLayout(bitmapFont, text).width;
	}
	public void setColor(float color){
		// Unpacks the packed ABGR8888 float into the font's own Color object in place, so no new
		// Color is made.
		Color.abgr8888ToColor(bitmapFont.getColor(), color);
	}
	public void setColor(Color color){
		bitmapFont.setColor(color);
	}

	public void setText(int color){
		
	}
}
