/*
 * Widget holding 16 AnimationActor lights that draws only the one at index, offset by half the
 * parent's size when there is a parent; index -1 draws nothing and an index past the end wraps to
 * 0. zhuanpanView moves index as the pointer passes half-blocks and sets -1 when the spin stops.
 */
package com.velbeno.popstar.script;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Widget;

public class zhuanpanLights16 extends Widget {
	public int index = -1;
	public int preIndex = -1;

	AnimationActor[] lights = new AnimationActor[16];

	public zhuanpanLights16() {
		for (int i = 0; i < lights.length; i++) {
			lights[i] = new AnimationActor("7", (i + 14) + "", true);
		}
	}

	public void dispose() {
		for (int i = 0; i < lights.length; i++) {
			if (lights[i] != null) {
				lights[i].dispose();
			}
		}
		lights = null;
	}

	@Override
	public void paint(SpriteBatch spriteBatch) {
		paint(spriteBatch, posX, -y);

	}

	@Override
	public void paint(SpriteBatch spriteBatch, float x, float y) {
		int current = index;
		if (current >= lights.length) {
			current = 0;
			index = 0;
		}

		if (current >= 0 && lights[current] != null) {
			spriteBatch.setPackedColor((float) color.toFloatBits());
			if (parent != null) {
				x += (parent.width / 2);
				y += (parent.height / 2);
			}
			lights[current].paint(spriteBatch, x, y);
		}
	}
}
