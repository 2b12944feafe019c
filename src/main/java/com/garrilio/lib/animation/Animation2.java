/*
 * Loads frame-animation tables from an asset by name and shares one instance per name through a
 * static cache with a reference count. load returns the cached instance or builds, caches and
 * retains a new one. Each load should be balanced by one dispose, which removes the entry and
 * frees the inherited resources once the count returns to zero. Drawing finds a frame's part range
 * with getFrameOffset, sign-extends each part's 16-bit fields, sets the batch color and passes the
 * module rectangle to the inherited draw.
 */
package com.garrilio.lib.animation;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.script.ScriptLoader;
import com.garrilio.lib.util.DataReader;
import com.garrilio.lib.util.GeomUtil;

import java.io.File;

/** 帧动画资源，按名称缓存并做引用计数 */
public final class Animation2 extends AnimationData{
	static String lastName;		//最近一次加载的动画名称
	private static final ObjectMap cache = new ObjectMap();
	/**
	 * Starts at zero; retain adds one per load and dispose subtracts one, and reaching zero evicts
	 * the instance.
	 */
	private short refCount;   //引用计数
	private Animation2(String name){
		super(name);
		byte skip = 1;
		// loadAsset gets a skip of 12 instead of 1 when the name contains a path separator.
		if(name.lastIndexOf(File.separator) >= 0) skip = 12;
		try {
			DataReader reader = new DataReader(GeomUtil.loadAsset(name, skip).read());
			// Read failures are only logged, so the constructor still completes and load caches
			// the partly filled instance.
			ScriptLoader.readMapData(reader, this);
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.error("Animation", "Animation "+name+" is reading error");
		}
		if(HlgeLauncher.ready){
			Log.e("Animation  加载","Animation  name==="+name);}
		load();
	}
	
	/** 加载动画
	 * @param name 动画名称 */
	public static final Animation2 load(String name){
		if(name == null || name.length() == 0)
			return null;
		lastName = name;
		// The whole lookup-or-create runs under the cache lock, so concurrent loads of a new name
		// build one instance and each call still adds one reference.
		synchronized(cache){
			if(cache.containsKey(name)){
				if(HlgeLauncher.ready){
					Log.e("Animation Instance", "Animation Instance name ==="+name+"个数 \t\t"+ (int) ((Animation2)cache.get(name)).refCount);}
			return ((Animation2)cache.get(name)).retain();
			}
			Animation2 anim = new Animation2(name);
			cache.put(name, anim);
			return ((Animation2)anim).retain();
		}
	}

	/** 释放动画资源
	 * @param names */
	public static void release(String...names){
		synchronized(cache){
			for(String name : names){
				if(cache.containsKey(name))
					cache.remove(name);
			}
		}
	}
	/** 增加对象引用计数 */
	public final Animation2 retain(){
		refCount++;
		return this;
	}
	/** 绘制动作中的一帧
	 * @param batch 绘制批次
	 * @param actionID 动作
	 * @param frameID 帧
	 * @param x 屏幕X轴绘画坐标
	 * @param y 屏幕Y轴绘画坐标
	 * @param originX 旋转中心X
	 * @param originY 旋转中心Y
	 * @param scaleX X缩放系数,1为100%
	 * @param scaleY Y缩放系数,1为100%
	 * @param rotation 旋转角度，为0时以模板中心为旋转中心
	 * @param tint 颜色表为-1时使用的色调 */
	public final void drawAction(SpriteBatch batch,int actionID,int frameID, float x, float y, float originX,float originY,float scaleX, float scaleY,float rotation,int tint){
		// The frame's row gives the partStarts and partCounts entries, and the loop draws those
		// parts in stored order.
		int frameOffset = getFrameOffset(actionID, frameID);
		 //绘画节点
		for (int i = 0; i < partCounts[frameOffset]; i++) {
			int partID = partStarts[frameOffset] + i;
			short moduleID = parts[partID].moduleID;	//获取模板ID
			int baseX = parts[partID].baseX;		//基准坐标x
			short baseY = parts[partID].baseY;		//基准坐标y
			byte flag = parts[partID].flag;		//动画绘制方式(翻转)
			short alpha = parts[partID].alpha;		//透明度
			short colorIdx = parts[partID].colorIdx;	//颜色表下标
			
			 //负坐标值处理
			 if ((baseX & 0x8000) != 0) baseX |= 0xFFFF0000;
			 // These fields hold 16-bit values; when bit 15 is set the high bits are filled, so
			 // 0xFFF6 becomes -10.
			 if ((baseY & 0x8000) != 0) baseY |= 0xFFFF0000;
			 
			 //负模板处理
			 if((moduleID & 0x8000)!=0) moduleID |= 0xFFFF0000;
			 if (moduleID < 0) {
				 throw new RuntimeException("animation moduleID is less than 0");
			 }else{
				 float rotate = rotations[colorIdx];				 
				 int color;
				 // A tint-table entry of -1 means the caller's tint is used. Colors are ARGB:
				 // 0x80FF0000 gives red 1, green 0, blue 0 and alpha 128/255, about 0.5, and the
				 // unsigned shift keeps alpha non-negative.
				 if(tints[colorIdx] ==-1){
					 color = tint;
				 }
				 else{
					 color =tints[colorIdx];
				 }

				 //设置颜色与透明度
				 batch.setColor(
						 ((color & 0x00FF0000) >> 16) / 255f,	//Red
						 ((color & 0x0000FF00) >> 8) / 255f,	//Green
						 (color & 0x000000FF) / 255f,	//Blue				 		
						 ((color & 0xFF000000)>>>24)/255f);	//Alpha
				// A module index past the module table, or a texture index past the texture list,
				// ends the loop, so the frame's remaining parts are not drawn.
				if(moduleID > modules.length - 1||modules[moduleID].index>textures.length-1)
					break;
				   // With no caller rotation, the origin is recomputed for each part as the
				   // module's centre: x=100, baseX=10 and width=20 give originX=120.
				   if(rotation == 0){
					    originX = baseX + x + (modules[moduleID].width >> 1);
						originY = y - baseY - modules[moduleID].height + (modules[moduleID].height >> 1);
				   }
				    // The y passed is y - baseY - height. A non-zero table rotation r replaces the
				    // caller's angle with -r, and the row's scales multiply the caller's.
				    draw(batch, textures[modules[moduleID].index],//Texture texture
	  				  					x + baseX, y - baseY - modules[moduleID].height,//x,y 
				             			originX, originY,		  	//旋转中心坐标
				             			modules[moduleID].offsetX,	//模板上X坐标
				             			modules[moduleID].offsetY,	//模板上y坐标
				             			modules[moduleID].width,	//宽度
				             			modules[moduleID].height,	//高度
				             			flag,						//动画绘制方式(翻转)
				             			scaleX * scaleXs[colorIdx],
				             			scaleY * scaleYs[colorIdx],
				             			rotate == 0 ? rotation : -rotate);									//旋转
			 }
		}	
	}
	/**
	 * 绘制数字动画，字符'0'-'9'对应动作中的帧，空格按上一个数字的宽度前进
	 * @param width 数字之间的额外间距
	 */
	public final void drawNumber(SpriteBatch batch,String num,int animationID,   float x, float y,   float originX,float originY,float scaleX, float scaleY,float rotation,int tint, float width){
		 if(animationID >= actionCount || animationID < 0){
			 Gdx.app.error("drawNumber", "ActionID is Error!"+ animationID);
			 return;
		 }
		 //下标 10个数字对应为0-9，空格单独处理
		 byte[] numberIndex = num.getBytes();
		 // Drawing starts at x + width. A space advances by the width of the last drawn module, or
		 // by 10 before any digit is drawn.
		 float offX = x + width, baseWidth = 10;	//默认宽度为10
		 for (byte i = 0; i < numberIndex.length; i++) {
			if(numberIndex[i]==32){
				offX += baseWidth;
				continue; //空格处理
			}
			// The frame index is the byte minus 48, so '7' draws frame 7 of this action.
			int frameOffset = getFrameOffset(animationID,numberIndex[i] - 48); //48:'0'
			// nextX adds width plus spacing for every part drawn, so a multi-part digit advances
			// by its summed widths. Example: "12" with one 8-wide part per digit and width 2 draws
			// '1' at x+2 and '2' at x+12.
			float nextX = offX;

			  //绘画节点
			 for (byte j = 0; j < partCounts[frameOffset]; j++) {
				int partID = partStarts[frameOffset] + j;
				short moduleID = parts[partID].moduleID;	//获取模板ID
				int baseX = parts[partID].baseX;		//基准坐标x
				short baseY = parts[partID].baseY;		//基准坐标y
				byte flag = parts[partID].flag;		//动画绘制方式(翻转)
				short colorIdx = parts[partID].colorIdx;	//颜色表下标
				
				 //负坐标值处理
				 if ((baseX & 0x8000) != 0) baseX |= 0xFFFF0000;
				 if ((baseY & 0x8000) != 0) baseY |= 0xFFFF0000;
				 
				 //负模板处理
				 if((moduleID & 0x8000)!=0) moduleID |= 0xFFFF0000;
				 int color;
				 if(tints[colorIdx] ==-1){
					 color = tint;
				 }
				 else{
					 color =tints[colorIdx];
				 }
				 //设置颜色与透明度
				 batch.setColor(
						 ((color & 0x00FF0000) >> 16) / 255f,	//Red
						 ((color & 0x0000FF00) >> 8) / 255f,	//Green
						 (color & 0x000000FF) / 255f,	//Blue				 		
						 ((color & 0xFF000000)>>>24)/255f);	//Alpha
				     try{
						    draw(batch, textures[modules[moduleID].index],//Texture texture
									offX + baseX,
									y - baseY - modules[moduleID].height,
						             originX, originY, //旋转中心坐标
						             modules[moduleID].offsetX,	//模板上X坐标
						             modules[moduleID].offsetY,	//模板上y坐标							             
						             modules[moduleID].width,	//宽度
						             modules[moduleID].height,	//高度
						             flag,						//动画绘制方式(翻转)
						             scaleX, scaleY,			//缩放系数,1为100%
						             rotation);									//旋转	
						    baseWidth = modules[moduleID].width;
						    nextX += baseWidth + width;
				     }catch(Exception e){
				    	 Log.e("tag", "_textures is null !!!!");
				     }
			}	 
			offX = nextX;
		 }
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void dispose(){
		if(folder != null && HlgeLauncher.ready){
			if(cache.containsKey(folder)){
				Log.e("Animation Instance释放", "Animation Instance name ===释放"+folder+"个数 \t\t"+ (int) ((Animation2)cache.get(folder)).refCount);
			}else
				Log.e("Animation Instance释放", "Animation Instance  _objs中没有"+folder+"个数 \t\t");
		}
		// Only the final release removes the cache entry and frees the inherited resources. The
		// entry is keyed by folder, which the constructor set to the name.
		if(--refCount == 0){
			synchronized(cache){
				cache.remove(folder);
			}
			super.dispose();
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public final void reset(){	}
	
}
