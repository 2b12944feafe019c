/*
 * Runs a frame-driven loading screen: each paint call advances a frame counter that triggers one
 * setup or resource step per frame, then spreads particle and spine preloads over later frames,
 * one per frame. recvParams picks the destination state (0 to 3) and its arguments, which must
 * arrive before frame 17 because that step indexes LoadData.spineName by the state. Once every
 * step is done the shared loading animation is started, and when its entry phase ends this screen
 * closes itself and shows the chosen screen.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.animation.SpineLoader;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.TextWidget;
import com.garrilio.lib.component.TextureLoader;
import com.garrilio.lib.particle.ParticleSystem;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.ScreenManager;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.Prefs;
import com.velbeno.popstar.LoadData;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.ani.LoadingAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.state.level_model.GamePattenLock;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameFight_PK;
import com.velbeno.popstar.state.classic_model.GameFight_Rank;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.level_model.GamePlay;
import com.velbeno.popstar.state.level_model.GameSelect;

public class GameLoad extends Screen {
	private boolean couldPoint;
	private int pointCode = -1;
	private int GameLoadState;
	private int dianindex;
	private double diantime;
	private int loadnum;
	private boolean loadani, loadani_in;
	private int formID;
	private Level level;
	private boolean isresume;
	private boolean opennext,teachRemineBox,startnext;
	private boolean getcenterdata, getcenterdataover;

	private Component num, load;
	private boolean enterFirst;

	public GameLoad(Component parent) {
		super(parent);
	}

	private void PaintLoad(SpriteBatch g) {
		// diantime starts when initComp runs; once more than one second has passed the dot index
		// advances and wraps after 2, so 1, 2 or 3 dots show in turn.
		double nowtime = System.currentTimeMillis();
		if ((nowtime - diantime) / 1000 > 1) {
			dianindex++;
			diantime = nowtime;
			if (dianindex > 2) {
				dianindex = 0;
			}
		}
		// Draws dianindex + 1 copies of the loading sprite, each 20 px further right, starting at
		// the label's right edge and vertically centred on it; with dianindex 2 they sit at +0,
		// +20 and +40.
		for (int i = 0; i <= dianindex; i++) {
			if (num != null) {
				num.paint(g, load.posX + load.width + i * 20, load.y
						+ load.height / 2);
			}
		}
	}

	public void addAssetManager() {
	}

	public void dispose() {
		super.dispose();
		if (num != null) {
			num.dispose();
			num = null;
		}
		// Clears the static reference so ScriptLib no longer points at a disposed screen.
		if (ScriptLib.gameload != null) {
			ScriptLib.gameload = null;
		}
	}

	public void init() {

	}

	public void initAni() {
		couldPoint = true;
	}

	public void initComp() {
		load = findByName("label");
		num = new Component(null);
		num.setTexture(new AnimatedSprite("loading", 1));
		diantime = System.currentTimeMillis();
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
		formID  = id;
	}

	@Override
	public boolean keyDown(int keycode) {
		// back key
		if (keycode == Input.Keys.BACK) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(SpriteBatch g, float x, float y) {
		// Logic runs before drawing, so each frame first advances the load sequence and checks
		// whether the hand-off to the next screen is due.
		logic_pointEvent();
		logic_load();
		logic_loadani();
		super.paint(g, x, y, false);
		// Until the hand-off flag is set, an opaque orange colour (1, 0.6, 0, 1) is passed to
		// GeomUtil.drawWithClip each frame.
		if (!loadani_in) {
			GeomUtil.drawWithClip(g, new Color(
					1f, 0.6f, 0, 1f), null);
		}
		_paint_sons(g, x, y);
		PaintLoad(g);
		if (NewActivity.loadingani != null) {
			NewActivity.loadingani.Paint(g);
		}
	}

	private void logic_pointEvent() {
		if (loadani)
			return;
		if (pointCode != -1) {
			if (couldPoint) {
				switch (pointCode) {
				default:
					break;
				}
				pointCode = -1;
			}
		}
	}

	private void logic_load() {
		if (loadani)
			return;
		// loadnum counts frames from 1; frames with no matching branch (1 to 4, 6 to 9 and so on)
		// do nothing, and the branches at 5 and 20 do no work.
		loadnum++;
		if (loadnum == 5) {

		} else if (loadnum == 10) {
			// Frame 10 creates the shared loading animation; the final step and logic_loadani call
			// it, so it must exist before loadani is set.
			NewActivity.loadingani = new LoadingAni();
			getCenterData();
			SaveData.initNewDB();//db  数据库写入
			GamePattenLock.init();
			/** 开始加载游戏资源 */
			LoadData.loadBigMapData(NewActivity.instance);//map
			addAssetManager();
			SendConstant.readSendItem();
		} else if (loadnum == 13) {
			TextureLoader.loadAll();
		} else if (loadnum == 15) {
			// Frame 15 disposes each component in LoadData.objComp from the back, removing each
			// entry as it goes, then drops the list; a null list skips the step.
			if(LoadData.objComp != null){
				for (int i = LoadData.objComp.size - 1; i >= 0; --i) {
					Component n = (Component) LoadData.objComp.get(i);
					n.dispose();
					LoadData.objComp.removeIndex(i);
				}
				LoadData.objComp.clear();
				LoadData.objComp=null;
			}
		} else if (loadnum == 16) {
			ParticleSystem.stopAll();
		} else if (loadnum == 17) {
			// Frame 17 unloads spine assets except the one named for the destination state, so
			// GameLoadState must be a valid index into spineName by then.
			SpineLoader.unloadExcept(LoadData.spineName[GameLoadState]);
		} else if (loadnum == 18) {
			if (ScriptLib.useFont) {
				TextWidget.initRenderer(LoadData.FontName);
			}
		} else if (loadnum == 20) {
			loadAnimationResource(GameLoadState);
		} else if (loadnum > 20 && particle_ani != -1) {
			loadParticleResource();
		} else if (loadnum > 20 && spine_ani != -1) {
			loadSpineResource();
		} else if (spine_ani == -1 && particle_ani == -1) {

				// Reached once both cursors are -1. Example: with three particle names and two
				// spine names, particles load on frames 21 to 23, spines on 24 and 25, and frame
				// 26 sets loadani, which stops logic_load and logic_pointEvent from then on.
				loadani = true;
				NewActivity.loadingani.init();
				NewActivity.loadingani.initani();

		}
	}

	/**
	 * Index of the next particle entry to initialise; -1 means all entries are done.
	 */
	int particle_ani = 0;

	private void loadParticleResource() {
		if(particle_ani !=-1){
			ParticleSystem.init(LoadData.particleName[particle_ani], LoadData.particleNum[particle_ani]);
			particle_ani++;
			if (particle_ani >= LoadData.particleName.length) {
				particle_ani=-1;
			}
		}
	}

	/**
	 * Index of the next spine entry to preload; -1 means all entries are done.
	 */
	int spine_ani = 0;

	private void loadAnimationResource(int i) {
	}
	private void loadSpineResource() {
		if(spine_ani !=-1){
			SpineLoader.setPreloadNames(LoadData.spineName[spine_ani]);
			SpineLoader.preload();
			spine_ani++;
			if (spine_ani >= LoadData.spineName.length) {
				spine_ani=-1;
			}
		}
	}

	private void logic_loadani() {
		if (loadani) {
			if (NewActivity.loadingani.inaniover()) {
				// loadani_in makes the hand-off run once, though inaniover keeps being polled
				// every frame.
				if (!loadani_in) {
					loadani_in = true;
					ScreenManager.closeById(id);//state 关闭状态
						// States 1 to 3 call init on the loading animation again after showing
						// their screen; state 0 does not.
						if (GameLoadState == 0) {
						
							ScreenManager.show("Main", GameConfig.CONF_MAIN_FORM_NAME, true,enterFirst,enterFirst);
							// On a later main entry (enterFirst false), gamePatten 2 pushes the PK
							// fight screen and 3 the rank fight screen above the main form.
							if(!enterFirst){
								//到达PK场时，输出比赛
								if(ScriptLib.gamePatten == 2){
									ScreenManager.push(GameFight_PK.FormName,GameFight_PK.uiName, 2);
								}else if(ScriptLib.gamePatten == 3){
									ScreenManager.push(GameFight_Rank.FormName,GameFight_Rank.uiName);
								}
							}
						} else if (GameLoadState == 1) {
							ScreenManager.show(GameSelect.FormName,GameSelect.uiName, true, opennext,startnext,teachRemineBox);
							NewActivity.loadingani.init();
						} else if (GameLoadState == 2) {
							ScreenManager.show(GamePlay.FormName,GamePlay.uiName, true, level);
							NewActivity.loadingani.init();
						} else if (GameLoadState == 3) {
							ScreenManager.show(GameForm.FormName,GameForm.uiName, true, isresume);
							NewActivity.loadingani.init();
						}
				}
			}
		}
	}

	public void pointEvent(int id) {
		if (pointCode == -1) {
			if (couldPoint) {
				pointCode = id;
				pointCode=-1;
			}
		}
	}

	/**
	 * 获取中心数据
	 */
	private void getCenterData() {

		if(!getcenterdata){
			getcenterdata =true;
			// Creates and saves a default player only when none exists; getcenterdata limits the
			// whole step to one run per screen.
			if(ScriptLib.myplayer==null){
				ScriptLib.myplayer = new Player();
				SaveData.setDB("player");
				Prefs.save();
			}
			ScriptLib.getMachId();
		}
	}

	
@Override
public void recvParams(Object... params) {
	if (params.length > 0) {
		// String.valueOf lets the state arrive as an Integer or a String; a non-numeric value
		// throws NumberFormatException.
		GameLoadState = Integer.parseInt(String.valueOf(params[0]));
	}
	// params[1] means a Level for state 2, enterFirst for 0, opennext for 1 and isresume for 3.
	// Example: ("1", true, false, true) sets opennext true, startnext false and teachRemineBox
	// true.
	if(params.length > 1 && GameLoadState == 2){
		level =(Level)params[1];
	}
	if (params.length > 1&& GameLoadState == 0) {
		enterFirst  = Boolean.parseBoolean(String.valueOf(params[1]));
	}
	if (params.length > 1&& GameLoadState == 1) {
		opennext  =  Boolean.parseBoolean(String.valueOf(params[1]));
	}
	
	// Boolean.valueOf of the string form gives true only for "true" in any letter case; any other
	// value, including null, gives false.
	if (params.length > 2&& GameLoadState == 1) {
		startnext  =  Boolean.valueOf(String.valueOf(params[2]));
	}
	if (params.length > 3&& GameLoadState == 1) {
		teachRemineBox = Boolean.valueOf(String.valueOf(params[3]));
	}
	if(params.length > 1 && GameLoadState == 3){
		isresume =Boolean.valueOf(String.valueOf(params[1]));
	}
}
}
