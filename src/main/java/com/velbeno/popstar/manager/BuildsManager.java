/*
 * Builds and draws a level's building layers, plus one extra Build and an animated sprite placed
 * from the board size. The constructor creates one BuildLayer per level.buildsLayer, each from the
 * matching level.buildsData2 entry, and then calls creatBuildCao. _Paint draws the layers in index
 * order, then build_cao, then cao_obj on top. exit disposes all of them.
 */
package com.velbeno.popstar.manager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.obj.Build;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;

public class BuildsManager {
	private int buildsLayer;
	private Level level;
	private GameManager gamemanager;
	private Component label;
	BuildLayer[] buildlayerArray;
	public Component cao_obj;
	float objx;
	float objy;
	public Build build_cao;
	private float[] buildcaodata = new float[8];
	
	public BuildsManager(GameManager gamemanager, Component label, Level level) {
		this.gamemanager = gamemanager;
		this.label = label;
		this.level = level;
		buildsLayer = level.buildsLayer;
		buildlayerArray = new BuildLayer[buildsLayer];
		init();
		creatBuildCao();
	}

	public void _Paint(SpriteBatch batch, int oset) {
		for (int i = 0; i < buildsLayer; i++) {
			if(buildlayerArray[i] != null){
				buildlayerArray[i]._Paint(batch, oset);
			}
		}
		
		if(build_cao != null){
			build_cao._Paint(batch, oset, true);
		}
		
		if(cao_obj != null){
			// The y offset is read from the global ScriptLib.gameplay game manager, not from the
			// gamemanager field.
			cao_obj.paint(batch, objx + label.posX, label.y + objy + oset + ScriptLib.gameplay.gamemanager.drawObestY);
		}
	}
	
	public void creatBuildCao(){
		// Slots 5 and 6 are never set and stay 0.
		buildcaodata[0] = gamemanager.BOX_LINE - 1;
		buildcaodata[1] = gamemanager.BOX_ROW/2;
		buildcaodata[2] = 24;
		buildcaodata[3] = 0;
		buildcaodata[4] = 37;
		buildcaodata[7] = 1;
		build_cao = new Build("level", label);
		build_cao.init(buildcaodata);
		cao_obj = new Component(null);
		cao_obj.setTexture(new AnimatedSprite("level" , 25));
		((AnimatedSprite) cao_obj.texture).setMode((byte) 4, (short) GeomUtil.randomRange(0, 6));
		// Keeps the sprite at least 20 away from either side of the screen.
		objx = GeomUtil.randomRange(20, GameConfig.CONF_SCREEN_WIDTH - 20);
		// Follows the row in slot 0 at 64 per row, plus 74; for BOX_LINE 10, slot 0 is 9 and objy
		// is 9*64+74 = 650.
		objy = buildcaodata[0] * 64 + 10 + 64;
	}

	public void exit() {
		for (int i = 0; i < buildsLayer; i++) {
			buildlayerArray[i].dispose();
			buildlayerArray[i] = null;
		}
		buildlayerArray = null;
		if (build_cao != null) {
			build_cao.dispose();
			build_cao = null;
		}
		if (cao_obj != null) {
			cao_obj.dispose();
			cao_obj = null;
		}
	}

	public void init() {
		for (int i = 0; i < buildsLayer; i++) {
			float[][] buildsData2 = level.buildsData2[i];
			BuildLayer bulidlayer = new BuildLayer(i, label);
			bulidlayer.init(buildsData2);
			buildlayerArray[i] = bulidlayer;
		}
	}

}
