/*
 * Runs the in-game prop bar: up to four Prop slots built from one row of a per-level type table, a
 * floating prop animation, a brush colour-picker panel, and particles that fly from the collect
 * progress bar to each slot. The constructor picks the type row. init must run before Paint,
 * update or pointBrush, because it creates the Prop objects and looks up the brush panel
 * components by name. Paint runs per-frame logic as well as drawing. checkProp records the
 * selected prop type, and setPropAni plays its use animation, then calls the stored event and
 * clears beprop.
 */
package com.velbeno.popstar.manager;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenPaths;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;
import com.garrilio.lib.component.Tweens;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.obj.Prop;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach._Teach;

import java.util.ArrayList;

public class PropManager
{
	/**
	 * True while a prop-use animation plays; Paint draws propani only then, and each animation's
	 * end callback sets it back to false.
	 */
	boolean beprop;
	private boolean collectfinish;
	private Prop[] proplist;
	public TweenCallback event;
	private boolean useBrush;
	private boolean useBrush_check;
	private Component brushBox_cancle;
	private Component label_brushBox;
	private Screen form;
	private Component label_brushBox_jian;
	private int propIndex;
	public static int ANI_HUMMER_ANI = 8;
	public static int ANI_BRUSH_ANI = 9;
	private int ANI_PROP_INDEX = 3;
	/**
	 * Live particle components; finish adds them, a timer callback removes them, and Paint draws
	 * them inside a lock on this list.
	 */
	ArrayList prop_anger = new ArrayList();
	private boolean checkprop;
	private boolean[] prop_top_finish = new boolean[10];
	private int prop_top_state;
	private boolean showpropfinger;
	
	/**
	 * Reminder cycle state: remindexindex is the slot now being reminded or -1, and remindtime
	 * counts Paint frames of the pause after a reminder ends.
	 */
	private int remindexindex = -1;
	private boolean reminduse = false;
	private boolean remindover = false;
	private int remindtime = 100;
	private int[] propIndexList;
	
	public PropManager(int index)
	{
		// Each entry is the prop type for that slot position, so the row's length decides how many
		// slots Paint, update and the reminder touch.
		propIndexList = _Constant.propindex[index];
		proplist = new Prop[4];
		propani = new Component(null);
		_propani = new Component(null);
	}

	private void addFinishAni(final int index, final float time, float delay)
	{
		// The fade on a throwaway component only serves as a timer: after delay seconds it spawns
		// five particles 0.1 s apart (at 0, 0.1, ... 0.4 s), each flying to slot index over time
		// seconds.
		Tweens.fadeTo(new Component(null), 1, delay).setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween source)
			{
				float delay = 0.0F;
				for (int i = 0; i < 5; i++)
				{
					Tweens.fadeTo(new Component(null), 1, delay).setCallback(new TweenCallback()
					{
						@Override
						public void onEvent(int type, BaseTween source)
						{
							finish(index, time, 0);
						}
					});
					delay += 0.1F;
				}
				Tweens.fadeTo(new Component(null), 1, time - 0.05f).setCallback(new TweenCallback()
				{
					@Override
					public void onEvent(int type, BaseTween source)
					{
					}
				});
			}
		});
	}

	private void doPropBrushAni()
	{
		// The looping brush track on the overlay is not what sets the length; a 0.4 s scale tween
		// on propani does, and when it ends the event fires and the overlay is hidden.
		_propani.setValid(true);
		_propani.setTexture(new AnimationActor("26"));
		((AnimationActor) _propani.texture).setTrack(ANI_BRUSH_ANI, true);
		Tweens.scaleTo(propani, 1, 1, 0.4f).setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween source)
			{
				if (event != null)
				{
					event.onEvent(0, null);
				}
				beprop = false;
				_propani.setValid(false);
			}
		});
	}

	private void doPropHammerAni()
	{
		// The hammer track plays once, so the end is tied to the Spine complete event rather than
		// a tween; that listener fires the event and clears beprop.
		propani.setTexture(new AnimationActor("26"));
		((AnimationActor) propani.texture).setTrack(ANI_HUMMER_ANI, false);
		((AnimationActor) propani.texture).setListener(new AnimationStateAdapter()
		{
			@Override
			public void start(TrackEntry entry)
			{
			}

			@Override
			public void event(TrackEntry entry, Event event)
			{
			}

			@Override
			public void end(TrackEntry entry)
			{
			}

			@Override
			public void complete(TrackEntry entry)
			{
				if (propani != null && propani.texture != null)
					((AnimationActor) propani.texture).start();
				if (event != null)
				{
					event.onEvent(0, null);
				}
				beprop = false;
			}
		});

	}

	final void finish(int index, float time, float delay)
	{
		// The start is a random point inside the progress bar, in global coordinates. The end is
		// the slot position plus 0–80 px. Three waypoints sit at 3/4, 1/2 and 1/4 of the
		// horizontal distance, with y shifted from y2 by random amounts, giving a catmull-rom
		// curve. Example: x1 = 500 and x2 = 100 give waypoint x values 400, 300 and 200.
		float globalx = ScriptLib.gameplay.comp_collect_progress.globalx();
		float x1 = GeomUtil.randomRange(0, ScriptLib.gameplay.comp_collect_progress.width) + globalx;
		float globaly = ScriptLib.gameplay.comp_collect_progress.globaly();
		float y1 = GeomUtil.randomRange(0, ScriptLib.gameplay.comp_collect_progress.height) + globaly;
		final Component anger = new Component(null);
		prop_anger.add(anger);
		anger.setTexture(new AnimationActor("3"));
		((AnimationActor) anger.texture).setTrack(0, true);
		anger.setPosition(x1, y1);
		anger.setValid(true);
		float x2 = proplist[index].prop_postion[0] + 40;
		float y2 = proplist[index].prop_postion[1] + 40;
		float y3 = y2 - GeomUtil.randomRange(100, 150);
		float y4 = y2 - GeomUtil.randomRange(10, 40);
		float y5 = y2 - GeomUtil.randomRange(50, 100);
		float x5 = proplist[index].prop_postion[0] + GeomUtil.randomRange(0, 80);
		float y6 = proplist[index].prop_postion[1] + GeomUtil.randomRange(0, 80);
		Tween.to(anger, 0, time).waypoint((x1 - x2) * 3 / 4 + x2, y3).waypoint((x1 - x2) / 2 + x2, y4)
				.waypoint(x2 + (x1 - x2) * 1 / 4, y5).target(x5, y6).path(TweenPaths.catmullRom).start(Tweens.tweenManager);
		// Fires 0.1 s before the flight ends, so the particle is removed and disposed just before
		// it reaches the slot.
		Tweens.fadeTo(new Component(null), 1, time - 0.1f).setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween source)
			{
				prop_anger.remove(anger);
				anger.dispose();
			}
		});
	}
	private void initBrush(){
		// Finds components named brushBox_1 to brushBox_5 and hides them; form must already be
		// set, which init does before calling this.
		for (int i = 0; i < brushBox.length; i++)
		{
			brushBox[i] = form.findByName("brushBox_" + (i + 1));
			brushBox[i].setValid(false);
			if(ScriptLib.gamePatten==1)
				((AnimatedSprite)brushBox[i].texture).setMode((byte)4, (short)2);
		}
		label_brushBox = form.findByName("label_brushBox");
		label_brushBox_jian = form.findByName("label_brushBox_jian");
		brushBox_cancle = form.findByName("brushBox_cancle");
	}
	public void Paint(SpriteBatch spriteBatch)
	{
		
		logic_remindUse();
		for(int i=0;i<propIndexList.length;i++) {
			proplist[i].logic();
		}
		if (beprop)
		{
			// The overlay is drawn at propani's position, so it follows movePropIndex.
			propani.paint(spriteBatch, propani.posX, propani.y);
			if (_propani.isValid())
				_propani.paint(spriteBatch, propani.posX, propani.y);
		}
		// The brush panel shows only while the brush type is selected, pointBrush has opened it
		// and no use animation is running. During the brush teaching step in state 2 the dimmed
		// rectangle is skipped.
		if (propIndex == 1 && useBrush && useBrush_check && !beprop)
		{
			if (ScriptLib.gameplay!=null&&ScriptLib.gameplay.teach != null&&ScriptLib.gameplay.teach.teaching&&ScriptLib.gameplay.teach.getTeachIndex()==_Teach.TEACH_INDEX_USE_BRUSH&&ScriptLib.gameplay.teach.teachState==2) {
				
			} else {
				GeomUtil.drawGradientRect(brushPosition[0] - 40, brushPosition[1] - 30, 80, 80, 0.7f);
			}
			label_brushBox.paint(spriteBatch);
			label_brushBox_jian.paint(spriteBatch);
			brushBox_cancle.paint(spriteBatch);
			for (int i = 0; i < brushBox.length; i++)
			{
				brushBox[i].paint(spriteBatch);
			}
		}

		synchronized (prop_anger)
		{
			for (int i = 0; i < prop_anger.size(); i++)
			{
				if (prop_anger != null)
					((Component) prop_anger.get(i)).paint(spriteBatch);
			}
		}
	}

	public void checkProp(int i)
	{
		// Selecting resets the reminder flag and prop_top_state. A value of -1 means nothing is
		// selected, and the finger hint then shows only if collection is finished.
		this.propIndex = i;
		reminduse = false;
		prop_top_state=0;
		if (this.propIndex == -1)
		{
			useBrush = false;
			pointBrush(0, 0, false);
			checkprop = false;
			if(collectfinish) {
				showpropfinger = true;
			} else {
				showpropfinger = false;
			}
		}
		else{
			checkprop = true;
			showpropfinger = false;
		}
		if (this.propIndex == 1){
			useBrush = true;
		} else {
			useBrush = false;
			pointBrush(0, 0, false);
		}
		// propIndex is compared with prop types, not slot positions. Example: types {0,1,2} with
		// propIndex 1 give setCheck 0, 1, 0, and propIndex -1 gives -1 for every slot.
		for(int j=0;j<propIndexList.length;j++) {
			int index = propIndexList[j];
			if (this.propIndex == index) {
				proplist[j].setCheck(1);
			} else if(this.propIndex == -1) {
				proplist[j].setCheck(-1);
			} else {
				proplist[j].setCheck(0);
			}
		}
	}

	public void dispose()
	{
		// prop_anger is set to null at the end, so Paint and finish must not run after dispose.
		if (propani != null)
		{
			propani.dispose();
			propani = null;
		}
		if (_propani != null)
		{
			_propani.dispose();
			_propani = null;
		}
		for (int i = 0; i < prop_anger.size(); i++)
		{
			((Component) prop_anger.get(i)).dispose();
		}
		prop_anger.clear();
		prop_anger = null;

	}
	
	public int getPropIndex(int index)	{
		// Slot positions past the end of the row report -1, meaning no prop.
		if(index>=propIndexList.length) return -1;
		return propIndexList[index];
	}

	public void init(Screen form)
	{
		this.form = form;
		for(int i=0;i<4;i++) {
			if(i<propIndexList.length) {
				int index = propIndexList[i];
				// Each Prop gets its 1-based slot number and its type.
				proplist[i] =  new Prop(form, i + 1, index);
				proplist[i].init();
			}
		}
		initBrush();
	}

	public void initani(float time)
	{
		for(int i=0;i<propIndexList.length;i++) {
			proplist[i].initani();
		}
	}

	public boolean isUseBrush()
	{
		return useBrush;
	}

	Texture t;
	Component test;
	Component test1;
	int testtime;

	public boolean isUseBrush_check()
	{
		return useBrush_check;
	}

	/**
	 * Only while collection is unfinished, prop_top_state is 0 and nothing is selected: picks a
	 * random slot and starts its reminder, waits until that prop's remindani turns false, then
	 * clears it and waits 100 Paint frames before picking again.
	 */
	public void logic_remindUse()
	{
		if (collectfinish)
		{
			
		} else {
			if (prop_top_state != 0)
			{
				
			} else {
				if (!checkprop)
				{
					if (reminduse == false)
					{
						if (remindover == true)
						{
							remindtime--;
							if (remindtime <= 0)
							{
								remindtime = 100;
								remindover = false;
							}
						} else
						{
							reminduse = true;
							remindexindex = GeomUtil.randomRange(0, propIndexList.length - 1);
							proplist[remindexindex].setRemind(true);
						}
					}
					else
					{
						if (proplist[remindexindex].remindani == false)
						{
							proplist[remindexindex].setRemind(false);
							reminduse = false;
							remindexindex = -1;
							remindtime = 100;
							remindover = true;
						}
					}
				}
			}
		}
	}

	public void movePropIndex(float x, float y)
	{
		propani.setPosition(x, y);
	}
	public void outani() {
		
	}
	public void pointBrush(float x, float y, boolean usebrush)
	{
		// Passing false hides every panel component. Passing true stores the point and lays the
		// panel out 150 px above it.
		useBrush_check = usebrush;
		if (!useBrush_check)
		{
			this.useBrush_check = false;
			for (int i = 0; i < brushBox.length; i++)
			{
				brushBox[i].setValid(false);
			}
			label_brushBox.setValid(false);
			label_brushBox_jian.setValid(false);
			brushBox_cancle.setValid(false);
		}
		else
		{
			this.brushPosition[0] = x;
			this.brushPosition[1] = y;
			int screenW = GameConfig.CONF_SCREEN_WIDTH;
			// The panel starts at x = 20. For touches past screenW - 501 it moves to screenW -
			// 590; for a width of 1080, touches past 579 put it at 490. Buttons step by btnBrush_W
			// + 20 = 92 px, so they sit at 20, 112, 204, 296 and 388.
			int brushBoxX = 20;
			// near the right edge the brush panel is moved left to stay on screen
			if (x > screenW - 350 - 151)
			{
				brushBoxX = screenW - 20 - 570;
			}
			for (int i = 0; i < brushBox.length; i++)
			{
				brushBox[i].setValid(true);
				brushBox[i].setPosition(brushBoxX + (btnBrush_W + 20) * i, y - 150);

			}
			label_brushBox.setValid(true);
			label_brushBox_jian.setValid(true);
			brushBox_cancle.setValid(true);
			label_brushBox.setPosition(brushBoxX - 15, y - 150 - 10);
			// The arrow sits 30 px left of the touch at the label's bottom edge, and cancel sits
			// 20 px inside the label's right edge.
			label_brushBox_jian.setPosition(x - 30, label_brushBox.y + label_brushBox.height - 5);
			brushBox_cancle.setPosition(label_brushBox.posX + label_brushBox.width - brushBox_cancle.width - 20,
					label_brushBox.y + 10);
			// In the brush teaching state 1, the highlighted button is the one indexed by the type
			// of the block returned by checkExist(2, 3), so that type must fall within 0–4 to
			// address brushBox.
			if (ScriptLib.gamePatten==1 && ScriptLib.gameplay.useBrushTeach&&ScriptLib.gameplay.teach.getTeachIndex()==_Teach.TEACH_INDEX_USE_BRUSH&&ScriptLib.gameplay.teach.teachState==1) {
				_Teach.useBrushActionID = ScriptLib.gameplay.gamemanager.checkExist(2, 3).getType();
				float x_ = brushBox[_Teach.useBrushActionID].globalx();
				float y_ = brushBox[_Teach.useBrushActionID].globaly();
				float r = x_+brushBox[_Teach.useBrushActionID].width;
				float b = y_+brushBox[_Teach.useBrushActionID].height;
				ScriptLib.gameplay.teach.setTeachRect(2, x_, y_, r, b, true, 0);
				AudioManager2.playSound(LauncherListener.EFF_BRIUSH_TEACH);
			}
		}

	}

	Component propani;
	Component _propani;
	private int btnBrush_W = 72;
	public Component[] brushBox = new Component[5];
	public float[] brushPosition = new float[2];

	public void setCollectFinish(boolean collectfinish)
	{
		this.collectfinish = collectfinish;
		if (collectfinish)
		{
			showpropfinger = true;
		}
		else
		{
			showpropfinger = false;
		}
		float delay = 0.0f;
		float time = 0.8f;
		// Slots are visited from last to first, and each later one waits 0.05 s longer and flies
		// 0.3 s longer. Example with three slots: slot 2 gets time 0.8 and delay 0, slot 1 gets
		// 1.1 and 0.05, slot 0 gets 1.4 and 0.1.
		for (int i = propIndexList.length-1; i>=0; i--)
		{
			if (this.collectfinish)
			{
				addFinishAni(i, time, delay);
				time = time + 0.3f;
			}
			delay += 0.05f;
		}
	}

	@SuppressWarnings("rawtypes")
	public void setPropAni(TweenCallback event, boolean showani, float x, float y, int pindex)
	{
		this.propIndex = pindex;
		this.event = event;

		// Without an animation the event is only stored and is not called here.
		if (showani == false)
		{
			beprop = false;
		}
		else
		{
			beprop = true;
			// Type ANI_PROP_INDEX ends at once with no event call. Types other than 0, 1 and 3
			// scale propani to 2.5 over 0.5 s and then call the event.
			if (pindex == ANI_PROP_INDEX)
			{
				beprop = false;
			}
			else if (pindex == 1)
			{
				doPropBrushAni();
			}
			else if (pindex == 0)
			{
				doPropHammerAni();
			}
			else
			{
				Tweens.scaleTo(propani, 2.5f, 2.5f, 0.5f).setCallback(new TweenCallback()
				{
					@Override
					public void onEvent(int type, BaseTween source)
					{
						PropManager.this.event.onEvent(0, null);
						beprop = false;
					}
				});
			}
		}
	}

	public void setPropPromt(int pindex, int type, int step, float x, float y)
	{
		this.propIndex = pindex;
		// Chooses the preview for the type. Types 2 and 4 use Spine asset "21" at scale 2, with
		// type 4 picking its track from type. Type 0 shows the hammer track, and type 1 shows a
		// sprite frame chosen by type and stepped by step. Type 3 keeps the current texture, but
		// the position is always updated.
		if (pindex == 2)
		{
			propani.setTexture(new AnimationActor("21"));
			((AnimationActor) propani.texture).setTrack(5, true);
			propani.setScale(2, 2);
		}
		else if (pindex == 4)
		{
			propani.setTexture(new AnimationActor("21"));
			((AnimationActor) propani.texture).setTrack(0 + type, true);
			propani.setScale(2, 2);
		}
		else if (pindex == ANI_PROP_INDEX)
		{

		}
		else if (pindex == 0)
		{
			propani.setTexture(new AnimationActor("26"));
			((AnimationActor) propani.texture).setTrack(ANI_HUMMER_ANI, false);
		}
		else if (pindex == 1)
		{
			propani.setTexture(new AnimatedSprite("liti_ui", 0+type));
			((AnimatedSprite)propani.texture).setMode((byte) 4, (short)step);
			propani.setScale(2.5f, 2.5f);
		}
		propani.setPosition(x, y);
	}

	public void update()
	{
		// Prop counts are refreshed only until collection finishes.
		if (collectfinish == false)
		{
			for(int i=0;i<propIndexList.length;i++) {
				proplist[i].updatenum();
			}
		}
	}
}
