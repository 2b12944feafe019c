/*
 * A decoration sprite placed on a grid of 76 by 64 pixel cells from one float array, then drawn
 * relative to a label component and the game manager's scroll offset. init must run before _Paint:
 * it reads row and column from array[0] and array[1], the action from array[2], pixel offsets from
 * [3] and [4], and mirror, rotation and scale from [5] to [7].
 */
package com.velbeno.popstar.obj;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.animation.FrameBounds;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.script.ScriptLib;

public class Build extends Component {
		
		private int actionID;
		private float mirror, rotate, scale, obestx, obesty;
		private Point point;
		private Component label;
		private FrameBounds spriteArea;
		private int layerId;
		String name = "zhuangshi";
		private int[] rect1 = new int[4];
		float scaleW = -1;
		float scaleH = -1;
		// Extra scale for screens smaller than 720x1232, computed once
		private void additionScale() {
			// A negative scaleW means not yet computed; results are clamped to zero, so this runs
			// once. Example: a 480x854 screen gives scaleW 0.01936 and scaleH 0.0544, while
			// 720x1232 gives 0 and 0.0317.
			if (scaleW >= 0)
				return;
			int deltaW = 720 - (int) HlgeActivity.ScreenW;
			int deltaH = 1232 - (int) HlgeActivity.ScreenH;

			scaleW = deltaW * 0.01936f / 240.0f;
			scaleH = 0.0317f + deltaH * 0.0227f / 378.0f;
			
			if (scaleW < 0)
				scaleW = 0;
			if (scaleH < 0)
				scaleH = 0;
		}

		private Build build = this;

		public Build(Component label) {
			super(null);
			this.label = label;

		}

		public Build(String obj, Component label) {
			super(null);
			name = obj;
			this.label = label;
		}

		public void _Paint(SpriteBatch g, int temp, boolean paused) {
			float _drawx = label.posX + posX
					+ ScriptLib.gameplay.gamemanager.drawObestX + 38;
			float _drawy = label.y + y
					+ ScriptLib.gameplay.gamemanager.drawObestY + temp + 32;
			// Culling uses the sprite bounds widened by one cell left and up; without bounds the
			// sprite is always drawn.
			if (spriteArea != null && rect1 != null) {
				rect1[0] = (int) _drawx - 76;
				rect1[1] = (int) _drawy - 64;
				rect1[2] = rect1[0] + 76 + spriteArea.getWidth();
				rect1[3] = rect1[1] + 64 + spriteArea.getHeight();
				if (!(GeomUtil.rectsIntersect(
						ScriptLib.gameplay.gamemanager.drawRect, rect1))) {
					return;
				}
			}
			// When paused the sprite is centred horizontally on the screen, keeping its computed
			// y.
			if (paused)
				paint(g, GameConfig.CONF_SCREEN_WIDTH / 2, _drawy);
			else
				paint(g, _drawx, _drawy);
		}

		public void dispose() {
			super.dispose();
			rect1 = null;
		}

		public void init(float[] array) {

			actionID = (int)array[2];
			mirror = array[5];
			rotate = array[6];
			scale = array[7];
			  
			 this.setTexture( new AnimatedSprite( name ,actionID));

			point = new Point((int) array[0], (int) array[1]);

			obestx = array[3];
			obesty = array[4];

			posX = point.y * 76 + obestx;
			y = point.x * 64 + obesty ;
			 this.setRotate(360- rotate);
			 additionScale();
			 this.setScale( scale + scaleW, scale + scaleH );

			 ((AnimatedSprite) this.texture).setMode( (byte) 4,(short)mirror );
			
			try {
				spriteArea =((AnimatedSprite)texture).animation.getActionBounds(actionID, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
}
