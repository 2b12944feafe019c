/*
 * Keeps per-name pools of preloaded SpineAnimation instances. setPreloadNames must run before
 * preload or unloadExcept, because both read the names without a null check. Each preload call
 * adds one more instance per name. unloadExcept disposes and drops the pools of names absent from
 * keep, and each disposal lowers the shared count in SpineAnimation.
 */
package com.garrilio.lib.animation;

import java.util.ArrayList;
import java.util.HashMap;

/** spine资源预加载 */
public final class SpineLoader {
	private static HashMap<String, SpineAnimation>  sharedCache = new HashMap<String, SpineAnimation>();
	private static HashMap<String, ArrayList<SpineAnimation>> pool = null;
	private static int poolSize = 3;
	private static String[] preloadNames;
	/** 预加载*/
	public static void preload(){
		if(pool == null) pool = new HashMap<String, ArrayList<SpineAnimation>>();
		for(int i = 0; i < preloadNames.length; i++){
			String name = preloadNames[i];
			ArrayList<SpineAnimation> anims = null;
			if(pool.containsKey(name)){
				anims = pool.get(name);
			}
			else{
				anims = new ArrayList<SpineAnimation>();
				pool.put(name, anims);
			}
				anims.add(new SpineAnimation(name));				
		}
	}
	
	/** 设置预加载动画名称群 */
	public static void setPreloadNames(String[] names){
		// A null argument keeps the previous names.
		if(names != null){
			preloadNames = names;
		}
	}

	/**
	 * 释放资源
	 * @param keep 除保留池中的名字之外，其他释放
	 */
	public static void unloadExcept(String[] keep){
		if(pool != null){
			for(int i = preloadNames.length - 1; i>=0; i--){
				String name = preloadNames[i];
				boolean flag = false;
				for(int j = keep.length - 1; j >=0; j--){
					if(name.equals(keep[j])){
						flag = true;
						break;
					}
				}
				if(!flag){
					//need unload
					ArrayList<SpineAnimation> anims = pool.get(preloadNames[i]);
					pool.remove(preloadNames[i]);
					// Each dispose lowers the shared reference count, so the data is released when
					// the last instance of a name goes.
					for(int j = anims.size() - 1; j>=0; j--){
						anims.get(j).dispose();
						anims.remove(j);
					}
					anims.clear();
				}
			}
		}
	}
}
