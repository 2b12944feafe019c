/*
 * Holds one layer of Build objects, each created from one row of float data, and draws or disposes
 * them as a group. init must run first; before it buildLen is 0, so _Paint draws nothing.
 */
package com.velbeno.popstar.manager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;
import com.velbeno.popstar.obj.Build;

public class BuildLayer {
	int buildLen;
	public Build[] buildList;
	Component label;
	int layerId;

	public BuildLayer(int layerId , Component label){
		this.layerId = layerId;
		this.label = label;
	}

	public void _Paint(SpriteBatch batch , int oset) {
		// Walks from the last entry to the first, so entry 0 is drawn last and ends up on top.
		for (int i = buildLen - 1; i >= 0; i--) {
			if(buildList[i] != null){
				buildList[i]._Paint(batch, oset , false);
			}
		}
	}

	public void dispose() {
		for (int i = 0; i < buildLen; i++) {
			if(buildList[i] != null){
				buildList[i].dispose();
				buildList[i] = null;
			}
		}
		buildList = null;
	}

	public void init(float[][] data) {
		buildLen = data.length;
		buildList = new Build[buildLen];
		for (int i = 0; i < buildLen; i++) {
			float[] buildData = data[i];
			Build build = new Build(label);
			build.init(buildData);
			buildList[i] = build;
		}
	}
}
