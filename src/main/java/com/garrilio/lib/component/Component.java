/*
 * Builds and runs a tree of on-screen components that is read from XML assets, painted each frame,
 * and hit-tested for touches. parseXml loads an asset and calls parse, which reads the element's
 * attributes. internalInitialize then wires click handling, creates each child through parseSon,
 * and finally calls the initialize hook. paint draws the texture, the particle and then the
 * children, adding each parent's offset to the children's relative positions. While a screen
 * effect is set up, paint switches to a private SpriteBatch and camera driven by a PathMover.
 * onTouchDown searches the children from the last one to the first, and onTouchUp passes the
 * parsed on_click code to clickListener.
 */
package com.garrilio.lib.component;

import android.graphics.Point;
import android.util.Log;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.garrilio.lib.Debug;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.ScreenScale;
import com.garrilio.lib.data.ActorClassTable;
import com.garrilio.lib.particle.ParticleSprite;
import com.garrilio.lib.ui.ActiveColorButton;
import com.garrilio.lib.ui.InputDialog;
import com.garrilio.lib.ui.LoadingScreen;
import com.garrilio.lib.ui.MarqueeBox;
import com.garrilio.lib.ui.PagedView;
import com.garrilio.lib.ui.Screen;
import com.garrilio.lib.ui.TouchLayer;
import com.garrilio.lib.util.GeomUtil;
import com.garrilio.lib.util.PathMover;

import java.util.Comparator;

/**
 * Each instance is both a tree node and a drawable. Its parent and root links, its subs order and
 * its state, flag and events bitmasks are shared by the painting, touch and script code below.
 */
public class Component implements Disposable , EventSource , EventReceiver {
	/**
	 * cutInState, cutOutState and preState are filled only by setState, which records the new
	 * state and the one it replaces.
	 */
	public int cutInState;
	public int cutOutState;
	public short preState;
	public static final Comparator comparator = new ComponentComparator();
	/** 父组件**/
	public Component parent;
	/** 根组件*/
	public Component root;
	/** x**/public float posX;
	/** y**/public float y;
	/** 宽度**/public int width;
	/** 高度**/public int height;
	/** 层级**/public int z;
	/** 组件名称**/public String name= "";
	/** 原名称**/public String lastname= "";
	/** 事件标识**/public int events;
	/** id标识**/public int id;
	public short dataId;
	/** X放缩倍数，默认为1**/public float scalex = 1f;
	/** Y放缩倍数，默认为1**/public float scaley = 1f;
	/** 旋转角度**/public float rotate= 0;
	/** 物体一开始的坐标x**/public float initx;
	/** 物体一开始的坐标y**/public float inity;
	/** 这个值决定图片的空间旋转锚点**/public float originx;
	/** 这个值决定图片的空间旋转锚点**/public float originy;
	public int strStyle = 0;
	/** 条件序号**/public short conditionIndex = 0;
	
	/** 执行的脚本id**/public int currentExecuteScriptId = -1;
	/** 可以保存参数**/public short[] parameters = null;
	
	protected Component focus;//focus点
	public short[] activeCollisionRect = new short[4];
	/**
	 * Holds the state last passed to setState, narrowed to a byte.
	 */
	public byte baseState;
	/** 按键回调方法名**/public String on_click = null;
	/** 关闭回调方法名**/public String on_back_func = null;
	
	/** 子组件**/public Array subs =new Array(0);
	/** 是否绘图**/public boolean isDraw = false;
	/** 添加组件**/public void addDisplayable(Component displayable) {
		// Order in subs is drawing order, so later children draw over earlier ones, and
		// onTouchDown tests them in reverse. The child's z is not set here; parseSon sets it
		// before adding.
		subs.add(displayable);
	}
	/** 移除子对象,名称找到第一个符合的进行移除**/public void rmDisplayable(String name){
			// Only direct children are searched, and only the first match is removed. The loop
			// stops right after the removal, so it never keeps iterating over the array it just
			// changed.
			for(Component c:(Iterable<Component>)subs){
				if (c.name.equals(name)) {
					subs.removeValue(c, false);
					break;
				}
			}
	}
	/** 移除子对象**/public void rmDisplayable(Component compt) {
		subs.removeValue(compt, false);
	}

	/**
	 * The drawable for this component. setTexture disposes the previous one, and dispose releases
	 * it.
	 */
	public Widget texture;
	public ClickListener clickListener;
	public FlingListener flingListener;
	public DragListener dragListener;

	/** 脚本id**/public short scriptId;
	/** 脚本id名称**/public String scriptIdName;
	/**
	 * Bitmask of STATE_VALID, STATE_ACTIVE and STATE_CLICKABLE. A new component starts valid only.
	 */
	public byte state = STATE_VALID;

	//property
	public short[] property;
	/** 角色id**/public short actorId;
	public short actorClassSceneId;
	/** 角色英文名称**/public String actorEnName;
	/** 角色中文名称**/public String actorName;
	/** 尺寸**/public short parameterSize;
	/** 触发某个动画的ID**/public short activeAction;
	/** 默认动作 **/public short defaultActionId;
	/** 已设定开始执行步骤的id**/public short subScriptStartId;
	/**
	 * Fired once by updateEff when the effect path stops moving.
	 */
	public TweenCallback call_back;

	/** 粒子系统**/public ParticleSprite particle;

	public short arrayLength;
	/**
	 * The target of an automatic move, stored by setAutoMove together with the final direction.
	 */
	public short autoMoveEndX,autoMoveEndY;
	public short autoEndMoveDir;
	public int autoMoveDirChangeCounter;
	public short layerId;
	/**
	 * Holds the FL_ bits. The compound assignments in setFlag and clearFlag narrow the int back to
	 * a short, and 0x8000 lands in the sign bit; checkFlag still detects it because the short
	 * sign-extends when widened to int.
	 */
	public short flag;
	
	/**
	 * Lets this component take the click that ScriptHost is waiting for (see onTouchDown).
	 */
	public boolean waitingForClick;
	public int in = 0;
	public boolean isUnderScriptControl;

	//particle
	public int maxLen;
	public boolean isLenLimit;
	public short particleLoops;
	public byte particleMode;
	/**
	 * ST_OBJ_ values are the states passed to setState and kept in baseState.
	 */
	public static final byte ST_OBJ_STOP=0;
	/** 角色自由移动**/public static final byte ST_OBJ_MOVE=1;
	public static final byte ST_OBJ_WAIT=2;
	public static final byte ST_OBJ_DIALOG=3;
	/** 剧情触发移动**/public static final byte ST_OBJ_AUTOMOVE=4;
	public static final byte ST_OBJ_ATTACK=5;
	public static final byte ST_OBJ_HURT=6;
	public static final byte ST_OBJ_DEFENCE=7;
	public static final byte ST_OBJ_DIE=8;
	/**
	 * Count of the ST_OBJ_ states above, 0 through 8.
	 */
	public static final byte ST_OBJ_LENGHT=9;

	public boolean active;
	
	/** ARGB 颜色，默认为白色不透明**/public int color = -1;
	
	//animation action
	public static final byte ACT_MOVE_LEFT=0;
	public static final byte ACT_MOVE_RIGHT=1;
	public static final byte ACT_MOVE_UP=2;
	public static final byte ACT_MOVE_DOWN=3;
	public static final byte ACT_MOVE_UP_LEFT=4;
	public static final byte ACT_MOVE_UP_RIGHT=5;
	public static final byte ACT_MOVE_DOWN_LEFT=6;
	public static final byte ACT_MOVE_DOWN_RIGHT=7;
	
	public static final byte ACT_ATTACK=10;
	public static final byte ACT_EAT=12;
	public static final byte ACT_RIDE=13;
	
	public static final byte ACT_NONE=100;
	
	
	//dir
	public static final byte DIR_LEFT=0;
	public static final byte DIR_RIGHT=1;
	public static final byte DIR_UP=2;
	public static final byte DIR_DOWN=3;
	public static final byte DIR_UP_LEFT=4;
	public static final byte DIR_UP_RIGHT=5;
	public static final byte DIR_DOWN_LEFT=6;
	public static final byte DIR_DOWN_RIGHT=7;
	
	
	//flag
	public static final int FL_flipX=1;
	public static final int FL_CREATE=2;//创建时标记
	public static final int FL_GLOBAL_LOGIC=4;
	public static final int FL_DO_LOGIC=8;
	public static final int FL_VISIBLE=16;
	public static final int FL_NEED_SAVE=32;
	public static final int FL_MY_TEAM=0x40;
	public static final int FL_MY_KEY_TEAM=0x80;
	public static final int FL_ENEMY_TEAM=0x100;
	public static final int FL_ENEMY_KEY_TEAM=0x200;
	public static final int FL_MID_TEAM=0x400;
	public static final int FL_FREEZE_SQUENCE=0x1000;
	public static final int FL_AUTOMOVE_IN_SCRIPT=0x800;//移动过程中用于告诉脚本解释器不要重复赠设移动的标志
	public static final int FL_DEAD=0x2000;
	public static final int FL_INTO_DIE=0x4000;
	public static final int FL_INVINCIBILITY=0x8000;
	/**
	 * Shared by every component. setAutoMove increments it only when its sc argument is true.
	 * Being a byte, it wraps past 127.
	 */
	public static byte autoMoveNumInScript;
	

	//state
	public static final byte STATE_VALID=1;
	public static final byte STATE_ACTIVE=2;
	public static final byte STATE_CLICKABLE=4;
	
	// class flag
	public static final byte FL_CLASS_IS_SYSTEM_OBJECT=1;
	public static final byte FL_CLASS_NEED_EXACT_COLLISION=2;
	public static final byte FL_CLASS_IS_HERO=4;
	public static final byte FL_CLASS_IS_ENEMY=8;
	public static final byte FL_CLASS_IS_BOSS=16;
	public static final byte FL_CLASS_IS_ACCURATECOLLISION=32;
	
	public static final byte FL_OBJ_LEGTH=16;//长度
	
	
	//event

	public static final byte PRO_OBJ_LEVEL=0;
	public static final byte PRO_OBJ_TYPE=1;
	public static final byte PRO_OBJ_MOVE_SPEED=2;
	public static final byte PRO_OBJ_NAME_ID=3;
	/** 生命值**/
	public static final byte PRO_OBJ_HP=4;
	/** 最大生命值**/
	public static final byte PRO_OBJ_MAXHP=5;
	/** 魔法值**/
	public static final byte PRO_OBJ_MP=6;
	/** 最大魔法值**/
	public static final byte PRO_OBJ_MAXMP=7;
	/** 物理攻击**/
	public static final byte PRO_OBJ_PHYSICS_ATTACK=8;
	/** 物理防御**/
	public static final byte PRO_OBJ_PHYSICS_DEFENCE=9;
	/** 魔法攻击 **/
	public static final byte PRO_OBJ_MAGIC_ATTACK=10;
	/** 魔法防御**/
	public static final byte PRO_OBJ_MAGIC_DEFENCE=11;
	/** 经验**/
	public static final byte PRO_OBJ_EXP=12;
	/** 金钱**/
	public static final byte PRO_OBJ_MONEY=13;
	/** 初始x**/
	public static final byte PRO_OBJ_INITX=14;
	/** 初始y**/
	public static final byte PRO_OBJ_INITY=15;
	public static final byte PRO_OBJ_RECOVERY_PROBABILITY=18;
	/** 方向**/
	public static final byte PRO_OBJ_DIR=19;
	public static final byte PRO_OBJ_LENGTH=20;
	
	public final boolean isActive(){return (state&STATE_ACTIVE)!=0;}
	public final boolean isValid(){return (state&STATE_VALID)!=0;}
	/**
	 * width>>1 is integer halving: posX 10 with width 7 gives 10 + 3 = 13.
	 */
	public float getCenterX(){return posX+(width>>1);}
	public float getCenterY(){return y+(height>>1);}

	/**
	 * Four class names map to built-in UI types. Any other name goes to the launcher app, which
	 * may return null; parseSon skips a null child.
	 */
	public static Component customComponent(Component c, String name){
		if (name.equals("Splash")) {
			return new LoadingScreen(c);
		} else if (name.equals("LoaderUI")) {
			return new MarqueeBox(c);
		} else if (name.equals("HualeScene")) {
			return new TouchLayer(c);
		} else if (name.equals("HualePager")) {
			return new PagedView(c);
		}
		return HlgeLauncher.app.customComponent(c, name);
	}
	
	public static final boolean checkClassFlag(int flag,int property){
		return (flag&property)!=0;
	}

	/**
	 * A null parent makes the component its own parent and its own root. globalx and globaly stop
	 * their recursion there, and children inherit the root from their parent.
	 */
	public Component(Component parent){
		this.parent = parent != null ? parent : this;
		this.root = this.parent == this ? this : this.parent.root;
	}
	
	/**
	 * Hook that setState calls after the state fields change.
	 */
	public void setAction(){
		
	}
	
	/**
	 * Returns null if loading or XML parsing throws. parse catches its own exceptions, so a
	 * failure inside parse still returns c, partly filled.
	 */
	public static Component parseXml(Component c,String filename){
		try{
			XmlReader r = new XmlReader();
			c.parse(r.parse(GeomUtil.loadAsset(filename, (byte) 5)));
			return c;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	public static Component parseXml(String filename){
		// The app is asked for a component keyed by the file name. The cast requires whatever it
		// returns to be a Screen; when it returns null, a plain root Screen is used.
		Screen c = (Screen) HlgeLauncher.app.customComponent(null,filename);
		if(c==null)
			c=new Screen(null);
		return parseXml(c,filename);
	}
	
	
	
	private float getscale() {
		return 0;
	}
	
	public final boolean isClickable(){
		return (state&STATE_CLICKABLE)!=0;
	}
	
	/** 组件事件触发响应方法**/@Override
	public boolean onRecvEvent(int eventType, EventSource evtHandler, Object... parms) {
		return true;
	}
	/**
	 * x and y are this component's absolute drawing origin, and each child's posX and y are added
	 * to them. A child that is not valid is skipped together with its whole subtree.
	 */
	protected final void _paint_sons(SpriteBatch batch,float x,float y){
		for(Component s:(Iterable<Component>)subs){
			if(s.isValid())
				s.paint(batch,s.posX+x,s.y+y);
		}
	}
	public final void clearFlag(int mask){
		this.flag &=(~mask);
	}
	
	public final void setFlag(int flag){
		this.flag |=flag;
	}
	
	public final boolean checkFlag(int mask){
		return (this.flag&mask)!=0;
	}
	
	/**
	 * Looks up this actor's class flags by actorClassSceneId, so that id must be a valid index
	 * into ActorClassTable.flags.
	 */
	public final boolean checkClassFlag(int mask){
		return checkClassFlag(ActorClassTable.flags[this.actorClassSceneId],mask);
	}

	public void setActive(boolean active) {
		// 2 is STATE_ACTIVE. Clearing with 0xfffffffd then narrowing to a byte keeps the other
		// bits, so state 7 becomes 5.
		state = active ? (byte) (state | 2) : (byte) (state & 0xfffffffd);
	}
	
	public void setValid(boolean valid) {
		state = valid ? (byte) (state | 1) : (byte) (state & 0xfffffffe);
	}
	
	public void setClickable(boolean valid) {
		state = valid ? (byte) (state | 4) : (byte) (state & 0xfffffffb);
	}
	
	/**
	 * Resets the direction-change counter, then enters ST_OBJ_AUTOMOVE through setState, which
	 * records the state being left. When sc is true, the move is also marked as script-driven.
	 */
	public final void setAutoMove(int x,int y,int d,boolean sc){
		autoMoveEndX=(short) x;
		autoMoveEndY=(short) y;
		autoEndMoveDir=(short) d;
		autoMoveDirChangeCounter=0;
		setState(ST_OBJ_AUTOMOVE);
		if(sc){
			setFlag(FL_AUTOMOVE_IN_SCRIPT);
			autoMoveNumInScript++;
		}
	}
	
	public final void setUserData(byte userDefineType,Object... parms){
	
	}
	
	/**
	 * Throws when no texture is set. Otherwise the value comes from the texture.
	 */
	public final Object getUserData(byte userDefineType){
		if(texture==null)
			throw new RuntimeException(actorEnName+"'s texture is null, can't get value");
		return texture.getValue(userDefineType);
	}
	
	/**
	 * Draws at the absolute position, found by summing posX and y up the parent chain.
	 */
	public void paint(SpriteBatch batch)
	{
		paint(batch, globalx(), globaly());
	}


	/**
	 * Unlike the three-argument paint, this skips the shake offset and the effect batch and leaves
	 * nowX and nowY untouched.
	 */
	public void paint(SpriteBatch batch,float x,float y,boolean noSubs){
		if(texture != null)
			texture.paint(batch, x, y);
		if(particle != null && isValid()){
			particle.render(batch);
		}
		if(!noSubs)
			_paint_sons(batch, x, y);
	}
	
	public SpriteBatch eff_batch;
	public OrthographicCamera eff_camera;
	public boolean eff_camera_change;
	public float nowX;
	public float nowY;
	public void paint(SpriteBatch batch_old,float x,float y){
		// comp_shake is only a position holder moved by the tween from setShake. Its offset is
		// added to this subtree while shaking.
		if(shake&&comp_shake!=null){
			 x = x +comp_shake.posX;
			 y = y +comp_shake.y; 
		}
		// isEff also calls updateEff, so the effect path advances once for each paint of this
		// component.
		if(!isEff()){
			if(texture != null)
				texture.paint(batch_old, x, y);
			if(particle != null && isValid()){
				if(isParticleMove) particle.finish();
				particle.render(batch_old);
			}
			// The last absolute draw position. updateEff uses it to centre the zoom offset on this
			// component.
			this.nowX = x;
			this.nowY = y;
			_paint_sons(batch_old, x, y);
		}else{
			// 切换到特效用的 batch 绘制，完成后恢复原 batch
			batch_old.end();
			eff_batch.begin();
			if(texture != null)
				texture.paint(eff_batch, x, y);
			if(particle != null && isValid()){
				if(isParticleMove) particle.finish();
				particle.render(eff_batch);
			}
			this.nowX = x;
			this.nowY = y;
			_paint_sons(eff_batch, x, y);
			
			eff_batch.end();
			batch_old.begin();
		}
	}

	/**
	 * Every row of value needs at least four entries. The first four are replaced in place by 2
	 * minus themselves (0.5 becomes 1.5), so the caller's array changes, and the result becomes
	 * the PathMover path. Objects already created are reused. The camera is re-centred on the
	 * configured screen and the effect starts on the next paint.
	 */
	public void setScreenEff(boolean cameraChange,float[][] value,TweenCallback callback){
		eff_camera_change = cameraChange;
		call_back = callback;
		int scale = 2;
		for (int i = 0; i < value.length; i++) {
			value[i][0] = scale - value[i][0];
			value[i][1] = scale - value[i][1];
			value[i][2] = scale - value[i][2];
			value[i][3] = scale - value[i][3];
		}
		if(data == null)
			data = new PathMover();
		data.setPath(value);
		if(glViewport == null)
			glViewport =new Rectangle(0, 0, Gdx.graphics.getWidth(),
					Gdx.graphics.getHeight());
		
		if(eff_camera == null)
			eff_camera = new OrthographicCamera(
					GameConfig.CONF_SCREEN_WIDTH,
					GameConfig.CONF_SCREEN_HEIGHT);
		eff_camera.position.set(GameConfig.CONF_SCREEN_WIDTH / 2,
				GameConfig.CONF_SCREEN_HEIGHT / 2, 0);
		eff_camera.update();
		if(eff_batch == null)
			eff_batch = new SpriteBatch();
		eff_batch.setProjectionMatrix(eff_camera.combined);
		eff = true;
	}

	/**
	 * True while the effect path is still moving. updateEff clears it when the path stops.
	 */
	public boolean eff;
	private PathMover data;
	private Rectangle glViewport;
	/**
	 * Does nothing unless an effect is running. Each call advances the path, positions the camera
	 * from the zoom offset, and reapplies the projection.
	 */
	public void updateEff(){
		if(eff&&data != null){
			data.update();
			float[] values = data.getPosition();
			Point p2 = new Point();
			// A Screen centres on the middle of the configured screen; any other component centres
			// on the middle of its last painted rectangle.
			if(this instanceof Screen)
				p2= func2(GameConfig.CONF_SCREEN_WIDTH/2, GameConfig.CONF_SCREEN_HEIGHT/2, (1-get_zoom()));
			else
				p2 = func2(nowX+width/2, nowY+height/2, (1-get_zoom()));
			set_position(p2.x+ GameConfig.CONF_SCREEN_WIDTH/2,GameConfig.CONF_SCREEN_HEIGHT/2-p2.y, 0);
			if(eff_camera != null){
				eff_camera.translate(values[0] * GameConfig.CONF_SCREEN_WIDTH, values[1] * GameConfig.CONF_SCREEN_HEIGHT);
				eff_camera.position.set(GameConfig.CONF_SCREEN_WIDTH / 2, GameConfig.CONF_SCREEN_HEIGHT / 2, 0);
				eff_camera.update();
			}
			if(eff_batch != null)
				eff_batch.setProjectionMatrix(eff_camera.combined);
			// When the path ends, eff is cleared but eff_camera_change is not, so isEff can still
			// pick the effect branch until setScreenEffOver.
			if(!data.isMoving()){
				eff = false;
				if(call_back != null)
					call_back.onEvent(0, null);
			}
		}
	}

	/**
	 * Offset of a point from the centre of the configured screen, truncated to int. With a width
	 * of 800, x = 500 gives 100.
	 */
	public Point func1(float x,float y){
		Point p = new Point();
		p.set((int)(x-0-GameConfig.CONF_SCREEN_WIDTH/2),(int)(y-0-GameConfig.CONF_SCREEN_HEIGHT/2));
		return p;
	}
	
	/**
	 * Scales the centre offset by z and the screen scale. For example, offset 100 with z 0.5 and
	 * scaleX 2 gives 100.
	 */
	public Point func2(float x,float y,float z){
		Point p1 = new Point();
		Point p0 = new Point();
		p1 = func1(x,y);
		p0.set((int)(p1.x*z*ScreenScale.scaleX),(int)(p1.y*z*ScreenScale.scaleY));
		return p0;
	}
	
	/**
	 * Has no effect until setScreenEff has created the camera.
	 */
	public void set_position(float x,float y,float z){
		if(eff_camera != null)
			eff_camera.position.set(x, y, z);
	}
	
	/**
	 * eff_camera_change is cleared here as well, so isEff no longer chooses the effect path after
	 * this.
	 */
	public void setScreenEffOver(){
		// The PathMover and viewport are kept, so a later setScreenEff reuses them. Nulling the
		// camera makes get_zoom return 1 again.
		eff = false;
		eff_camera_change = false;
		eff_camera = null;
		if(eff_batch != null){
			eff_batch.dispose();
			eff_batch = null;
		}
	}
	
	/**
	 * 1 without an effect camera, which makes the (1 - zoom) factor in updateEff zero.
	 */
	public float get_zoom(){
		return eff_camera==null?1:eff_camera.zoom;
	}
	
	public boolean isEff(){
		updateEff();
		return eff||eff_camera_change;
	}
	
	/**
	 * Sums posX from this node up to the root, whose parent is itself. Parent (30) plus child (10)
	 * gives 40.
	 */
	public float globalx(){
		float x = posX;
		return x+(this.parent==this?0:this.parent.globalx());
	}
	
	public float globaly(){
		float y = this.y;
		return y+(this.parent==this?0:this.parent.globaly());
	}
	
	@Override
	public void addEventListener(int eventId,EventReceiver eventHandler,Object... parms){
		if(eventHandler==null){
			events&=(~eventId);
			EventBus.removeListener(eventId, this);
		}else{
			events|=eventId;
			EventBus.addListener(eventId,this, eventHandler);
		}
	}
	
	/**
	 * Only event 16 is accepted. Without a particle, just one pending listener is kept, later
	 * calls overwrite it, and setParticle attaches it; the parms are not stored in that case.
	 */
	public void addParticleEventListener(int eventId,EventReceiver eventHandler,Object... parms){
		if (eventId == 16) {
			if (particle != null) {
				particle.addEventListener(eventId, eventHandler, parms);
			} else {
				particleEvent = eventId;
				particleListener= eventHandler;
			}
		}
		else{
			Gdx.app.error("AnimationTexture", ">> wrong event <<");
		}
	}
	
	public int particleEvent;
	public EventReceiver particleListener;
	
	/**
	 * Changes only z. It does not reorder subs, which is what decides drawing and touch order.
	 */
	public void setLayer(int layer){
		this.z=layer;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	
	
	/**
	 * LAYER_ values are layer numbers for setLayer.
	 */
	public static final short LAYER_BACK_GROUND=0;
	public static final short LAYER_MIDDLE=50;
	public static final short LAYER_SKY=100;
	
	public static final byte AT_FOLLOW_FIELD=0;
	public static final byte AT_ACTIVE_ZONE=1;
	public static final byte AT_LINK_OBJ_DIE=2;
	public static final byte AT_TIME=3;
	public static final byte AT_OTHER=4;
	

	/**
	 * Example: with baseState 1, setState(4) leaves cutInState 4, cutOutState 1, preState 1 and
	 * baseState 4, and then calls setAction.
	 */
	public void setState(short state){
		cutInState=(short)state;
		cutOutState=baseState;
		preState=baseState;
		baseState=(byte)state;
		setAction();
	}

	/**
	 * Attributes are read in the map's iteration order. One exception ends the loop and also skips
	 * internalInitialize, so no children are created.
	 */
	protected void parse(XmlReader.Element element){
		try
		{
			ObjectMap attributes = element.getAttributes();
			for (String key : (Iterable<String>) attributes.keys()) {
				String val = (String) attributes.get(key);
				if (key.equals("id"))
				{
					id = Integer.parseInt(val);
				}
				else if (key.equals("name"))
				{
					name = val;
				}
				else if (key.equals("x"))
				{
					// Integer parsing is used even though posX is a float, so "12.5" throws. initx
					// and inity keep the start position.
					posX = Integer.parseInt(val);
					initx = posX;
				}
				else if(key.equals("y"))
				{
					y = Integer.parseInt(val);
					inity = y;
				}
				else if(key.equals("color"))
				{
					// The attribute's value is ignored. White is applied only when color was
					// zeroed earlier, since it defaults to -1.
					if (color == 0)
						setColor(-1);
				}
				else if(key.equals("w"))
				{
					width = Integer.parseInt(val);
				}
				else if(key.equals("h"))
				{
					height = Integer.parseInt(val);
				}
				else if(key.equals("valid"))
				{
					if (val.equals("0"))
						setValid(false);
				}
				else if(key.equals("img"))
				{
					// Expects at least four comma-separated fields: desc, name, camera and play
					// mode. "3,hero_EN,c,1" gives desc 3, name "hero", camera "c" and play mode 1;
					// any field other than "1" gives play mode 2.
					String[] res=val.split(",");
					// 去掉语言后缀 _EN / _ZH
					if(res[1].length()>3){
						String last=res[1].substring(res[1].length() - 3, res[1].length());
						if(last.equals("_EN")||last.equals("_ZH"))
							res[1]=res[1].substring(0,res[1].length()-3);
					}
					parseAnimationTexture(Integer.parseInt(res[0]), res[1], res[3].equals("1") ? (byte) 1 : (byte) 2, res[2]);
				}
				else if(key.equals("activeImg"))
				{
					activeAction = Short.parseShort(val);
				}
				else if(key.equals("onClick"))
				{
					if(val!=null && val.length()>0)
						on_click = val;
				}
				else if(key.equals("text"))
				{
					// Text holding "{bmp:" creates no texture here.
					if(!val.contains("{bmp:"))
						texture=new TextTexture(val);
				}
				else if(key.equals("onBack"))
				{
					on_back_func = val;
				}
			}
			if (Debug.enabled) {
				Log.e("Compent addAniamtion", "名称\t\t"+name);
			}
			internalInitialize(element);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Hook that runs after all children have been parsed and added.
	 */
	protected void initialize()
	{
		
	}
	
	/**
	 * A TextTexture is forced to white. Only components with on_click become clickable, so others
	 * are passed over by the hit test in onTouchDown.
	 */
	protected void internalInitialize(XmlReader.Element el)
	{
		if(texture != null)
		{
			if(texture instanceof TextTexture)
			{
				setColor(-1);
			}
			texture.setParent(this);
		}
		if(on_click != null)
		{
			setClickable(true);
			setOnClickListener(HlgeLauncher.app);
		}
		else
		{
			setClickable(false);
		}
		for(int i = 0, len = el.getChildCount();i < len;++i)
		{
			parseSon(el.getChild(i));
		}
		initialize();
	}
	
	/**
	 * Replaces texture with an AnimatedSprite built from the name and desc.
	 */
	protected void parseAnimationTexture(int desc,String animatinName,byte playmode,String camera)
	{
		texture = new AnimatedSprite(animatinName, desc);
		Object[] parms = {playmode, camera};
	}
	/**
	 * Element names choose the child type, and MContainer uses its class attribute. z becomes the
	 * child's index in subs. The child is parsed before it is added, so during its own parse it is
	 * not yet in subs.
	 */
	protected void parseSon(XmlReader.Element el)
	{
		Component son;
		String type = (String)el.getName();
		if(type.equals("MContainer"))
		{
			son = customComponent(this,el.getAttribute("class"));
		}
		else if(type.equals("MButton"))
		{
			son = new ActiveColorButton(this);
		}
		else if(type.equals("MTextbox"))
		{
			son = new InputDialog(this);
		}
		else {
			son = new Component(this);
		}
		if(son != null) {
			son.z = subs.size;
			son.parse(el);
			addDisplayable(son);
		}
	}
	
	protected boolean shake;
	protected Component comp_shake;
	/**
	 * While shake is true, further calls do nothing. The tween moves comp_shake by -15, 0, +15, 0,
	 * -15, 0 from its position at call time, 0.1 s per step. The sequence's callback is a
	 * ShakeCallback bound to this component.
	 */
	public void setShake() {
		if(!shake){
			shake =true;
			if(comp_shake == null)
				comp_shake = new Component(null);
			Timeline.createSequence().beginSequence()
		    .push(Tween.to(comp_shake, 0, 0.1f).target(comp_shake.posX-15, comp_shake.y))
		    .push(Tween.to(comp_shake, 0, 0.1f).target(comp_shake.posX, comp_shake.y))
		    .push(Tween.to(comp_shake, 0, 0.1f).target(comp_shake.posX+15, comp_shake.y))
		    .push(Tween.to(comp_shake, 0, 0.1f).target(comp_shake.posX, comp_shake.y))
		    .push(Tween.to(comp_shake, 0, 0.1f).target(comp_shake.posX-15, comp_shake.y))
		    .push(Tween.to(comp_shake, 0, 0.1f).target(comp_shake.posX, comp_shake.y))
		    .end()
		    .start(Tweens.tweenManager)
		    .setCallback(new ShakeCallback(this));
		}
	}
	
	public int width(){return width;}
	public int height(){return height;}
	public float x(){return posX;}
	public float y(){return y;}
	
	/**
	 * Created only once. It uses the mode and loop count stored by setParticlePlayMode and
	 * attaches any pending listener from addParticleEventListener.
	 */
	public void setParticle(float x,float y,int maxnum){
		if(particle==null){
			particle=new ParticleSprite(x,y,maxnum, particleMode, particleLoops,this);
			if(particleListener!=null){
				particle.addEventListener(particleEvent, particleListener);
			}
		}
	}
	
	public void clearParticle(){
		if(particle!=null){
			particle.dispose();
			particle=null;
		}
	}
	
	/**
	 * Once set, paint calls particle.finish() before every render. Nothing here clears it.
	 */
	boolean isParticleMove =false;
	public void setParticleMove(){
		isParticleMove = true;
	}
	
	/**更新粒子特效的位置**/
	public void resetParticlePosition(float x,float y){
		if(particle!=null){
			particle.setPosition(x, y);
		}
	}
	
	/**
	 * The loop count defaults to 1, and only the first extra argument is read: (m) gives 1, (m, 3)
	 * gives 3. Values are applied to the existing particle or kept for setParticle.
	 */
	public void setParticlePlayMode(byte particleMode,short... args){
		short particleLoops = 1;
		if (1 <= args.length) {
			particleLoops = args[0];
		}
		if(particle!=null)
			particle.reset(particleMode, particleLoops);
		else{
			this.particleMode=particleMode;
			this.particleLoops=particleLoops;
		}
	}

	public void setScale(float centerX,float centerY,float scalex,float scaley) {
		this.originx = centerX;
		this.originy = centerY;
		this.scalex = scalex;
		this.scaley=scaley;
		if(this.texture!=null)
			this.texture.setScale(scalex, scaley);
	}
	
	public void setCenterPoint(float centerX,float centerY){
		this.originx=centerX;
		this.originy=centerY;
	}

	public void setScale(float scalex, float scaley) {
		this.scalex = scalex;
		this.scaley=scaley;
		if(this.texture!=null)
			this.texture.setScale(scalex, scaley);
	}
	
	public void setRotate(float centerX,float centerY,float deg){
		this.originx = centerX;
		this.originy = centerY;
		this.rotate=deg;
		if(this.texture!=null)
			this.texture.setRotate(deg);
	}
	
	public void setRotate(float rotateDeg){
		this.rotate=rotateDeg;
		if(this.texture!=null)
			this.texture.setRotate(rotateDeg);
	}
	
	/**
	 * Only an AnimationActor texture receives the colour; other textures leave it in the field
	 * only.
	 */
	public void setColor(int color){
		this.color=color;
		if(texture instanceof AnimationActor){
			((AnimationActor) texture).setColor(this.color);
		}
	}
	
	public void setAlpha(float value)
	{
		// Replaces the alpha byte and keeps RGB. 0.5 gives 127 (0x7F), and 1.0 gives 255 because
		// of % 0x100. Valid children are updated recursively.
		color = color & 0xFFFFFF | ((int)(value*0xFF) % 0x100) << 24;
		if(texture != null)
			texture.setAlpha(value);
		for(Component s : (Iterable<Component>)subs)
		{
			if(s.isValid())
				s.setAlpha(value);
		}
	}
	
	public void updateAlpha(float value)
	{
		// ORs the bits in, so existing alpha bits are kept. 0.5 adds 127, while 1.0 gives 255 %
		// 255 = 0 and adds nothing.
		color = color | ((int)(value*0xFF) % 0xFF) << 24;
	}
	
	public float getAlpha()
	{
		// The unsigned shift reads the top byte; the default colour -1 gives 255 / 255 = 1.
		return ((color & 0xFF000000) >>> 24) / (float)0xFF;
	}
	
	public void setTexture(Widget tex){
		// tex must be non-null. It is bound to this component before the old texture is disposed.
		tex.setParent(this);
		if(this.texture!=null)
			this.texture.dispose();
		this.texture=tex;
	}
	
	public void setWidth(int width){
		this.width=width;
	}
	
	public void setHeight(int height){
		this.height = height;
	}
	/**
	 * Unlike setPosition, this does not move the particle.
	 */
	public void setRect(float x,float y,int width,int height) {
		this.posX = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	public void setPosition(float x,float y) {
		this.posX = x;
		this.y = y;
		resetParticlePosition(x, y);
	}
	
	public void setXY(short x,short y) {
		this.posX = x;
		this.y = y;
	}
	
	public void setWidthHeight(int width,int height){
		this.width=width;
		this.height=height;
	}


	@Override
	public synchronized void dispose() {
		for(Component c : (Iterable<Component>)subs)
			c.dispose();
		if(texture != null)
		{
			if(Debug.enabled) {
				Log.e("animationTexture释放","释放名称\t\t"+name+"\tparent name="+(parent==null?null:parent.name));
			}
			texture.dispose();
			texture=null;
		}
		clearParticle();
	}

	public void setOnClickListener(ClickListener listener)
	{
		clickListener = listener;
	}
	
	public void setDragListener(DragListener listener)
	{
		dragListener = listener;
	}
	
	public void setOnFlingListener(FlingListener listener)
	{
		flingListener = listener;
	}
	
	public void setName(String name){
		this.name = name;
	}

	protected CodeResult parseCode(String code){
		
		// code has the form "action,arg,...". "3,a,b" gives action 3 and args ["a","b"]. With no
		// comma, p becomes 0 and args holds the whole string, so "5" gives action 5 and args
		// ["5"]. A non-numeric action gives -1.
		int p = (byte) code.indexOf(',');
		CodeResult cr=new CodeResult(this);
		try
		{
			if (p == -1)
			{
				cr.action=Byte.parseByte(code);
			}
			else
			{
				cr.action=Byte.parseByte(code.substring(0, p));
			}
			++p;
			cr.args = code.substring(p).split(",");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			cr.action=-1;
		}
		return cr;
	}
	
	public Component onTouchDown(float x, float y)
	{
		// Touch coordinates come in relative to the parent. The name of the root's class is
		// recorded on the app first.
		HlgeLauncher.app.clickFormName=root.getClass().getName();
		Component result = this;
		x=x-this.posX;
		y=y-this.y;
		// Children are tested from the last to the first, so the one drawn on top wins. Example:
		// this at (100, 50), touch (130, 70), local (30, 20); a 40x40 child at (20, 10) receives
		// it and recurses with (30, 20).
		for(int i = subs.size-1;i >= 0;--i)
		{
			Component s = (Component)subs.get(i);
			if(s.isValid() && s.isClickable() && 
					GeomUtil.isInsideBounds(x, y, s.posX, s.y, s.posX+s.width, s.y+s.height))
			{
				result = s.onTouchDown(x, y);
				return result;
			}
		}
		// While ScriptHost waits for a click, only components marked waitingForClick accept it;
		// they clear both flags and notify ScriptHost. Others return null.
		if (ScriptHost.waitingForClick) {
			if (!waitingForClick)
				return null;
			ScriptHost.waitingForClick = false;
			waitingForClick = false;
			ScriptHost.onComponentClicked(this);
			setActive(true);
			return result;
		}
		if(isClickable())
		{
			setActive(true);
			return result;
		}
		return null;
	}
	
	/**
	 * The coordinates are not used. Without on_click, the listener gets action 0 and null args.
	 * With no listener, the result is true.
	 */
	public boolean onTouchUp(float x, float y)
	{
		boolean result = true;
		if(on_click == null || on_click.equals(""))
		{
			if(clickListener != null)
				result = clickListener.onClick(this, (byte)0, null);
		}
		else
		{
			CodeResult cr = parseCode(on_click);
			if(clickListener != null)
				result = clickListener.onClick(this, cr.action, cr.args);
		}
		return result;
	}

	public boolean onTouchMove(float x, float y) {
		// Without a drag listener, returns whether the point lies inside this component's bounds,
		// in the same parent-relative coordinates as posX.
		return dragListener != null ? dragListener.onDrag() : (GeomUtil.isInsideBounds(x, y, posX, this.y, posX+width, this.y+height));
	}
	
	/**
	 * Returns actorId, not the id field.
	 */
	public short id()
	{
		return actorId;
	}

	/**
	 * Shares the parent, root and listeners but is not added to the parent's subs, and children
	 * are not copied. For the texture, an empty instance of the same class copies the source. An
	 * unknown texture class is logged and leaves the texture unchanged.
	 */
	public void clone(Component compo) {
		clonePosition(compo);
		this.name = compo.name;
		this.id = compo.id;
		rotate = compo.rotate;
		this.state = compo.state;
		setScale(compo.originx, compo.originy,compo.scalex, compo.scaley);
		this.on_back_func = compo.on_back_func;
		this.on_click = compo.on_click;
		this.root=compo.root;
		this.parent=compo.parent;
		this.clickListener=compo.clickListener;
		this.dragListener=compo.dragListener;
		this.flingListener=compo.flingListener;
		if(compo.texture != null)
		{
			if (compo.texture instanceof AnimatedSprite) {
				this.texture = new AnimatedSprite(null, 0);
			}else if(compo.texture instanceof TextTexture){
				this.texture=new TextTexture(null);
			}else if(compo.texture instanceof SpriteGroup){
				this.texture=new SpriteGroup();
			}else if (compo.texture instanceof AnimationActor) {
				this.texture=new AnimationActor(null);
			}else {
				Gdx.app.error("Component::clone", "unknow texture class that obj id is " + compo.id);
				return;
			}
			this.texture.clone(compo.texture);
			this.texture.setParent(this);
		}
	}
	
	public void clonePosition(Component compo){
		setRect(compo.posX, compo.y, compo.width, compo.height);
		z=compo.z;
	}
	
	/**
	 * Creates a new root with position, size and scale only. Only TextTexture and AnimatedSprite
	 * textures are rebuilt, from the raw text or from the name and frame.
	 */
	public static Component copyComp(Component compo){
		Component comp = new Component(null);
		comp.setPosition(compo.posX, compo.y);
		comp.setWidthHeight(compo.width, compo.height);
		comp.setScale(compo.scalex, compo.scaley);
		if(compo.texture instanceof TextTexture){
			comp.setTexture(new TextTexture(((TextTexture)compo.texture).rawText));
		}else if(compo.texture instanceof AnimatedSprite){
			comp.setTexture(new AnimatedSprite(((AnimatedSprite)compo.texture).name,((AnimatedSprite)compo.texture).getFrame()));
		}
		return comp;
	}
	 
	 /**
	  * Depth-first: each child is checked, then its subtree, before the next sibling. This node
	  * itself is not checked. Returns null when nothing matches.
	  */
	 public Component findByName(String name)
	 {
		 Component temp = null;
		 for(Component sub : (Iterable<Component>)subs)
		 {
			 if(sub.name.equals(name))
			 {
				 temp = sub;
				 break;
			 }
			 else
			 {
				 temp = sub.findByName(name);
				 if(temp != null)
					 break;
			 }
		 }
		 return temp;
	 }
	
	/**
	 * Clears isDraw on every descendant but not on this node.
	 */
	public void checkDraw(){
		Component c;
		for(int j = 0;j < subs.size;j++){
			c=(Component)subs.get(j);
			c.isDraw=false;
			c.checkDraw();
		}
	}
	
}
