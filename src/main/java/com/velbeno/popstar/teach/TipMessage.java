/*
 * Wraps another Widget so it can slide on or off screen with tweens: this wrapper's position is
 * what moves, and paint draws the wrapped texture offset by that position. Moves that take the
 * widget off screen also set visible to false when their tween ends, after which paint draws
 * nothing.
 */
package com.velbeno.popstar.teach;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.component.Widget;

public class TipMessage extends Widget {

	public Widget texture;

	/**
	 * Visibility and size are copied once from texture, which must be non-null.
	 */
	public TipMessage(Widget texture) {
		this.texture = texture;
		this.visible = texture.visible;
		this.width = texture.width;
		this.height = texture.height;
	}

	private void Move(float x, float y, float time, Widget w,
			final boolean boff) {
		// Only outgoing moves attach a callback; it hides the widget once the tween completes.
		Tweens.moveTo(this, x, y, time).setCallback(boff?new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween tween){
				visible = false;
			}
		}:null);
	}

	public void Move(float x, float y, float time) {
		Move(x, y, time, null, false);
	}

	public void MoveInLeft(float x, float time) {
		// Starts one unit past the left edge, then slides to x at the current y.
		this.posX = -this.width - 1;
		Move(x, this.y, time);
	}
	public void MoveInTop(float y, float time) {
		this.y = -this.height - 1;
		// Starts just above the screen and slides down so the widget's middle lands at y, e.g.
		// height 100 and y=400 give a target of 350.
		Move(this.posX,y - this.height/2, time);
	}
	public void MoveOutRight(float time) {
		// The target is one unit past the right edge, and the widget hides on arrival.
		Move(GameConfig.CONF_SCREEN_WIDTH + 1, this.y, time, this, true);
	}
	public void MoveOutTop(float time) {
		Move(this.posX, -this.height-1, time, this, true);
		new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween tween){
				visible = false;
			}
		};
	}
	

	@Override
	public Object getValue(byte event) {
		return null;
	}

	@Override
	public void setValue(byte event, Object... value) {
	}

	@Override
	public void clone(Widget w) {
	}

	@Override
	public void paint(SpriteBatch sp) {
		paint(sp, posX, y);
	}

	@Override
	public void paint(SpriteBatch sp, float xOffset, float yOffset) {
		if (!visible) {
			return;
		}
		if (texture != null) {
			// Tween info is copied to the texture before each draw, and the texture is drawn at
			// its own position plus the offset.
			copyTweenInfoTo(texture);
			texture.paint(sp, texture.posX + xOffset, texture.y
					+ yOffset);
		}
	}

	@Override
	public void dispose() {
		// Nulling the field makes a second dispose call do nothing.
		if (texture != null) {
			texture.dispose();
			texture = null;
		}
	}

	public void setTexture(Widget texture) {
		// The old texture is disposed before being replaced; width and height come from the new
		// one, which must be non-null, and visibility is not updated.
		if (this.texture != null)
			this.texture.dispose();
		this.texture = texture;
		this.width = texture.width;
		this.height = texture.height;
		
	}

	
}
