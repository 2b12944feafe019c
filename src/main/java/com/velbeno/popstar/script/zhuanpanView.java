/*
 * Adds feedback to the spin: each update on the spin thread checks the pointer angle against
 * nextDegree and, every half block, sets the light in tex and plays zhuandong.mp3 on odd
 * half-blocks. On stop it clears the light, logs the collected trace and wraps nextDegree under
 * 360.
 */
package com.velbeno.popstar.script;

import android.util.Log;

import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.AudioManager2;

public class zhuanpanView extends zhuanpanView2 {

	zhuanpanLights16 tex;

	private float nextDegree = 0;

	private boolean thisFormDebug = true;

	String info = "";

	public zhuanpanView(Component panhand, float offsetX, float offsetY,
			zhuanpanLights16 tex) {
		super(panhand, offsetX, offsetY);
		this.tex = tex;
	}

	private void updateProcess(int index) {
		if (thisFormDebug) {
			info += index + ", " + nextDegree + "; ";
		}
		tex.index = index;
	}

	@Override
	public void rotateStopDoing() {
		selectMessage();

		AudioManager2.playSound("zhuandong_js.mp3");

		tex.index = -1;

		if (thisFormDebug) {
			Log.e("转盘指针所指块变动:", info);
			info = "";
		}

		nextDegree %= 360;
	}
	
	public void selectMessage(){
	}

	@Override
	public void update() {
		int degreeN = curDegree();
		if (degreeN > nextDegree) {
			int index = blockIndex(degreeN, blockDegree / 2.0f);
			// Example with 45-degree blocks: halves are 22.5 wide, so half index 1 (22.5 to 45)
			// plays the sound and half 0 does not.
			if (index % 2 == 1) {
				AudioManager2.playSound("zhuandong.mp3");
			}
			
			updateProcess(index);

			nextDegree += blockDegree / 2.0f;
		}
	}
}
