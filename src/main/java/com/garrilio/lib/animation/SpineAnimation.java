/*
 * Plays a Spine skeleton animation for one on-screen instance while sharing the loaded atlas and
 * skeleton data among instances of the same resource. The constructor counts the instance in
 * refCounts and loads the data into dataCache only on the first request. Each instance then builds
 * its own Skeleton, AnimationState and renderer. On every frame, draw advances a private clock,
 * fires any pending sound, then poses and renders the skeleton. dispose lowers the count; at zero
 * it moves the shared data to disposedData, whose atlases disposeAll frees later.
 */
package com.garrilio.lib.animation;

import android.graphics.RectF;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.Slot;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.PixmapLoader;
import com.garrilio.lib.component.TextureLoader;
import com.garrilio.lib.util.AudioManager2;
import com.garrilio.lib.util.GeomUtil;

import java.util.HashMap;

/** Spine骨骼动画封装 */
public final class SpineAnimation {
	// spine库对象
	Skeleton 					skeleton;
	AnimationState 			animationState;
	SkeletonRenderer 			renderer;
	Animation		animation;
	SkeletonData		skeletonData;
	SpineData data = null;						//动画数据
	// 动画加载
	final String 	basePath = "spine/";	//动画文件夹
	String name;							//动画资源名称
	// 动画控制
	float 			elapsed;			//执行时刻
	boolean loop = true;	//是否循环播放
	boolean drawBounds = false; //是否显示边界盒
	public int currentAction=-1;
	private String pendingSound = "";
	/**
	 * -1 means idle; 0 means play once elapsed reaches soundTime; 1 means also wait for track 0 to
	 * finish.
	 */
	private int soundState = -1;
	float soundTime = 0;
	boolean active = true;
	com.badlogic.gdx.utils.Array events = new com.badlogic.gdx.utils.Array();
	/**
	 * Shared data per resource name; draw also synchronizes on this map.
	 */
	private static HashMap<String, SpineData> dataCache
		= new HashMap<String, SpineData>();
	/**
	 * Data whose last instance was disposed, waiting for disposeAll.
	 */
	private static ObjectMap disposedData
		= new ObjectMap();
	/** spine动画引用计数 */
	public static ObjectMap refCounts
		= new ObjectMap();

	/**
	 * The count rises before loading, including for loads that fail and return early.
	 */
	public SpineAnimation(String resName) {
		this.name = resName;
		try{
			String path = basePath + resName;
			SpineData sd = dataCache.get(resName);
			if(refCounts.containsKey(resName)){
				int count = (Integer) refCounts.get(resName);
				count ++;
				refCounts.put(resName, count);
			} else{
				refCounts.put(resName, 1);
			}
			if(sd == null){
				TextureAtlas atlas=null;
				try{
					// The internal atlas is tried first. On failure, the page texture is built
					// from a pixmap, while the atlas description is still read from the internal
					// path.
					atlas = new TextureAtlas(Gdx.files.internal(path +".atlas"));
				}
				catch(Exception ex){
					//图集无法直接加载时，改用外部存储目录中的贴图
					Pixmap pixmap = TextureLoader.loadPixmap("spine/", resName);
					// With no pixmap, the constructor returns and leaves the skeleton fields null.
					if(pixmap==null){
						GeomUtil.logWithCaller("spine资源加载错误！");
						return;
					}
					com.badlogic.gdx.files.FileHandle ip = new com.badlogic.gdx.files.FileHandle(PixmapLoader.getStoragePath()+"spine/");
					TextureAtlasData atlas1 = new TextureAtlasData(Gdx.files.internal(path +".atlas"),ip,false);
					((TextureAtlasData.Page)atlas1.getPages().get(0)).texture = new Texture(pixmap);
					atlas = new TextureAtlas(atlas1);
				}
				
				SkeletonJson json = new SkeletonJson(atlas);
				SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal(path + ".json"));
				AnimationStateData animationData = new AnimationStateData(skeletonData);
				sd = new SpineData();
				sd.name = name;
				sd.atlas = atlas;
				sd.skeletonData = skeletonData;
				sd.animationData = animationData;
				// Only the first instance of a name reaches this point; later instances reuse the
				// cached entry.
				dataCache.put(resName, sd);
			}
			this.data = sd;
			this.skeletonData = sd.skeletonData;
			this.animation = (Animation)this.skeletonData.getAnimations().first();
			this.renderer = new SkeletonRenderer();
			// The skeleton is set to the setup pose and then copied. The state uses a fresh
			// AnimationStateData, not the cached one.
			this.skeleton = new Skeleton(skeletonData);
			this.skeleton.setSkin((Skin)this.skeletonData.getSkins().first());
			this.skeleton.setToSetupPose();
			this.skeleton = new Skeleton(this.skeleton);
			this.skeleton.updateWorldTransform();
			this.animationState = new AnimationState(new AnimationStateData(skeletonData));
			
		}
		catch(Exception e){
			// Errors are only logged, leaving the fields unset.
			GeomUtil.logWithCaller("创建Spine"+resName+"失败!");
		}
	}
	private static float minOf(float... num){
		if(num.length == 0) throw new IllegalArgumentException("num cannot equal 0");
		float result = num[0];
		for(int i = 1; i < num.length; i++){
			result = Math.min(result, num[i]);
		}
		return result;
	}
	private static float maxOf(float...num){
		if(num.length == 0) throw new IllegalArgumentException("num cannot equal 0");
		float result = num[0];
		for(int i = 1; i < num.length; i++){
			result = Math.max(result, num[i]);
		}
		return result;
	}
	public static void disposeAll(){
		synchronized(disposedData){
			for(String name : (Iterable<String>) disposedData.keys()){
				SpineData sd = (SpineData) disposedData.get(name);
				// Frees each atlas and clears its state data while holding the disposedData lock.
				sd.atlas.dispose();
				sd.animationData = null;
			}
			disposedData.clear();
		}
	}
	/** 停止并清除所有Track */
	public final void clearTracks(){
		animationState.clearTracks();
	}
	public final void setRotation(float degrees) {
		skeleton.getRootBone().setRotation(degrees);
	}
	// 设置色调
	public final void setColor(int tint) {
		// Colors are ARGB, so 0xFF00FF00 gives opaque green; alpha uses the unsigned shift so it
		// stays within 0..1.
		skeleton.setColor(
			new com.badlogic.gdx.graphics.Color(
			((tint & 0x00FF0000) >> 16) / 255f,	//Red
			((tint & 0x0000FF00) >> 8) / 255f,	//Green
			((tint & 0x000000FF) >> 0) / 255f,	//Blue
			((tint & 0xFF000000)>>>24)/255f));	//Alpha
	}
	// 设置动作
	public final void setAction(int id, boolean isLoop) {
		currentAction = id;
		animation = (Animation)skeletonData.getAnimations().get(id);
		// Each action change rebuilds the skeleton from the setup pose, so earlier setRotation,
		// setScaleX, setFlipX or setColor changes are lost.
		skeleton = new Skeleton(skeletonData);
		skeleton.setSkin((Skin)skeletonData.getSkins().first());
		skeleton.setToSetupPose();
		skeleton = new Skeleton(skeleton);
		skeleton.updateWorldTransform();
		animationState.setAnimation(0, animation, isLoop);
		loop = isLoop;
	}

	// 坐标(x,y)：world
	public final void draw(SpriteBatch sb, float x, float y) {
		float lastTime = elapsed;
		elapsed += Gdx.graphics.getDeltaTime();
		synchronized(dataCache){
			// The sound fires at most once per playSound. State 0 waits for elapsed to reach
			// soundTime, state 1 also waits for track 0 to end, and both reset to -1 afterwards.
			if(soundTime != -1 && elapsed >= soundTime && soundState != -1 && pendingSound != null && !pendingSound.equals("") && ((soundState == 0) || (soundState==1 && (animationState.getCurrent(0) == null || animationState.getCurrent(0).isComplete())))){
				//直接播放音效或等一段时间后播放音效
				AudioManager2.playSound(pendingSound);
				soundState = -1;
				soundTime = -1;
			}
			// Stops here once the name has left dataCache or its state data has been cleared.
			if(!dataCache.containsKey(name)||data.animationData == null){
					return; //跳出，因为资源已经关闭
			}
			skeleton.setX(x);
			// y is measured from the top: with CONF_SCREEN_HEIGHT 480, y=100 places the skeleton
			// at 380.
			skeleton.setY(GameConfig.CONF_SCREEN_HEIGHT - y);
			//刷新动画帧
			events.clear();
			// The current animation is applied over the span since the last draw, and then the
			// state's tracks are applied on top.
			animation.apply(skeleton, lastTime, elapsed, loop, events, 1f, Animation.MixPose.current, Animation.MixDirection.in);
			animationState.apply(skeleton);
			if (events.size > 0) {
				System.out.println(events);
			}
	
			skeleton.updateWorldTransform();
			skeleton.update(Gdx.graphics.getDeltaTime());
			animationState.update(Gdx.graphics.getDeltaTime());
			renderer.draw(sb, skeleton);
			if(drawBounds)
			{
				//绘制边界盒
				RectF bounds = null;
				// Unions the world quads of the region attachments. computeWorldVertices writes
				// with stride 5 from offset 0, so indices 0, 5, 10 and 15 hold x and the next
				// index holds y.
				for(int i = 0; i < skeleton.getSlots().size; i++){
					Slot slot = (Slot)skeleton.getSlots().get(i);
					com.esotericsoftware.spine.attachments.Attachment attachment = slot.getAttachment();
					if (attachment == null) continue;
					if (!(attachment instanceof com.esotericsoftware.spine.attachments.RegionAttachment)) continue;
					com.esotericsoftware.spine.attachments.RegionAttachment region = (com.esotericsoftware.spine.attachments.RegionAttachment)attachment;
					float[] vs = new float[20];
					region.computeWorldVertices(slot.getBone(), vs, 0, 5);
					float x1 = minOf(vs[0], vs[5], vs[10], vs[15]);
					float y1 = maxOf(vs[0], vs[5], vs[10], vs[15]);
					float x2 = minOf(vs[1], vs[6], vs[11], vs[16]);
					float y2 = maxOf(vs[1], vs[6], vs[11], vs[16]);
					if(bounds == null){
						bounds = new RectF(x1, x2, y1, y2);
					}
					else{
						if(x1 < bounds.left) bounds.left = x1;
						if(x2 < bounds.top) bounds.top = x2;
						if(y1 > bounds.right) bounds.right = y1;
						if(y2 > bounds.bottom) bounds.bottom = y2;
					}
				}
				GeomUtil.drawWithClip(sb, com.badlogic.gdx.graphics.Color.BLACK, new com.badlogic.gdx.math.Rectangle(bounds.left, bounds.top, bounds.width(), bounds.height()));
			}
		}
	}
	
	public final void setListener(AnimationState.AnimationStateListener listener){
		// The current animation restarts on track 0 before the listener is added.
		animationState.setAnimation(0, this.animation, loop);
		animationState.addListener(listener);
	}
	public final void playSound(String name){
		this.pendingSound = name;
		this.soundState = 0;
		// soundTime 0.5 is compared with elapsed since creation, not since this call, so a sound
		// requested after half a second plays on the next draw.
		soundTime = 0.5f;
		if(name != null && !name.equals("")){
			//先加载音效到内存
			AudioManager2.preloadSounds(new String[]{name});
		}
	}
	public final void setActionByName(String name, boolean isLoop) {
		if(name == null || name.equals("")) throw new IllegalArgumentException("action name cannot be null");
		animation = skeletonData.findAnimation(name);
		skeleton = new Skeleton(skeletonData);
		skeleton.setSkin((Skin)skeletonData.getSkins().first());
		skeleton.setToSetupPose();
		skeleton = new Skeleton(skeleton);
		skeleton.updateWorldTransform();
		animationState.setAnimation(0, animation, isLoop);
		loop = isLoop;
	}
	/** 左右翻转动画*/
	public final void setFlipX(boolean flip) {
		skeleton.setFlipX(flip);
		skeleton.updateWorldTransform();
	}
	/** 释放资源 */
	public final void reset() {
		dispose();
	}
	public final void setScaleX(float scale) {
		// Zero is ignored, so the skeleton is never flattened this way.
		if (scale != 0) skeleton.getRootBone().setScaleX(scale);
	}
	public final void setScaleY(float scale) {
		if (scale != 0) skeleton.getRootBone().setScaleY(scale);
	}
	public final boolean isComplete(){
		// Also true when track 0 has no entry.
		return animationState.getCurrent(0) == null || animationState.getCurrent(0).isComplete();
	}
	
	public final void dispose(){
		try{
			// A name that was never counted unboxes null and throws, and the catch logs it.
			int count = (Integer) refCounts.get(name);
			count -= 1;
			refCounts.put(name, count);
			if(dataCache.containsKey(name)){
				// The last disposal moves the data to disposedData, and the atlas stays alive
				// until disposeAll runs.
				if(count == 0){
					SpineData sd = dataCache.get(name);
					dataCache.remove(name);
					synchronized(disposedData){
						disposedData.put(name, sd);
					}
				}
			}
			// The instance is unusable afterwards, since these fields are cleared.
			data = null;
			renderer = null;
			skeletonData = null;
			skeleton = null;
			animation = null;
			animationState = null;
			if(events != null){
				events.clear();
				events = null;
			}
		}
		catch(Exception ex){
			Log.e("释放Spine动画出错:", "com.garrilio.lib.animation._dispose()," +name+ "," + elapsed);
		}
		
	}
	public final void setAlpha(float alpha) {
		skeleton.getColor().a = alpha;
	}
}
