/*
 * Keeps libGDX ParticleEffectPools keyed by effect name and a list of active ParticleInstances.
 * init must run first because it is the only place emitterPools is created; spawn adds a new
 * instance to the active list, updateAll draws every active instance each frame and frees finished
 * ones back to their pool, and releaseAll, stopAll and removeEffect free instances early. Names
 * not loaded by init get a pool on first use.
 */
package com.garrilio.lib.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.util.GeomUtil;

import java.util.ArrayList;

/**
 * 粒子系统
 */
public final class ParticleSystem {
	private static ObjectMap 	emitterPools;
	private static String[] names;
	private static int[] 	ids;
	
	private static String[] 	lastNames;
	private static int[]     	lastIds;
	private static ArrayList<ParticleInstance> active = new ArrayList<ParticleInstance>();

	/**
	 * 创建一个指定位置点的显示粒子
	 * @param name 粒子名称
	 * @param x 	x轴坐标
	 * @param y 	y轴坐标
	 * @param looping 是否循环播放
	 * @return 生成的粒子实例
	 */
	public static ParticleInstance createEffect(String name, float x, float y, boolean looping) {
		PooledEffect emitter = null;
		// createEffect does not add to the active list, so updateAll never draws its instance and
		// only removeEffect frees its effect.
		if (emitterPools.containsKey(name)) {
			emitter = ((ParticleEffectPool)emitterPools.get(name)).obtain();
		} else {
			ParticleEffect particle = new ParticleEffect();
			particle.load(Gdx.files.internal("particle/"+name+".p"), Gdx.files.internal("particle/"));
			// A pool built on demand starts with capacity 1 and keeps at most 2 freed effects.
			ParticleEffectPool emit = new ParticleEffectPool(particle, 1, 2);
			emitterPools.put(name, emit);
			emitter = emit.obtain();
		}
		
		ParticleInstance p = new ParticleInstance(name, emitter, x, y, looping);
		
		return p;
	}
	
	
	static String[] colorNames = new String[] {
			"red", "green", "purple", "yellow", "blue"
	};
	/**
	 * 生成一个指定（颜色）名称的粒子
	 * @param colorId 颜色ID
	 * @param isSmall 是否为小尺寸粒子
	 * @return 粒子名称
	 */
	public static String colorName(int colorId, boolean isSmall) {
		// colorId must be 0 to 4 to index colorNames; colorId 4 with isSmall false gives blue_big,
		// and a small red gives red_ followed by the random number and small.
		String prefix = colorNames[colorId] + "_";
		if (isSmall) {
			int random = GeomUtil.randomRange(1, 5);
			prefix += random + "small";
		}  else prefix += "big";
		return prefix;
	}
	
	public static void releaseAll() {
		synchronized (active) {
			// Walking from the end lets remove(i) run without skipping the next element.
			for (int i = active.size()-1; i >= 0; i--) {
				ParticleInstance p = active.get(i);
				active.remove(i);
				ParticleEffect e = p.getEffect();
				if (emitterPools.containsKey(p.name)) ((ParticleEffectPool)emitterPools.get(p.name)).free((PooledEffect)e);
			}
		}
	}
	
	/**
	 * 更新可视化的动画效果
	 * @param batch 2D绘制容器
	 */
	public static void updateAll(SpriteBatch batch) {
		synchronized (active) {
			for (int i = active.size()-1; i >= 0; i--) {
				ParticleInstance p = active.get(i);
				// Each instance renders first, so it is removed on the same frame its non-looping
				// effect completes.
				p.render(batch);
				if (p.isFinished()) {
					active.remove(i);
					ParticleEffect e = p.getEffect();
					if (emitterPools.containsKey(p.name)) ((ParticleEffectPool)emitterPools.get(p.name))
							.free((PooledEffect)e);
				}
			}
		}
	}
	
	public static void removeEffect(ParticleInstance effect) {
		if (active.contains(effect)) active.remove(effect);
		ParticleEffect e = effect.getEffect();
		if (emitterPools.containsKey(effect.name)) ((ParticleEffectPool)emitterPools.get(effect.name))
				.free((PooledEffect)e);
	}
	
	public static void init(String[] names, int[] ids) {
		ParticleSystem.names = names;
		ParticleSystem.ids   = ids;
		
		if (emitterPools == null) emitterPools = new ObjectMap();
		for(int i=0; i<ParticleSystem.names.length; i++) {
			int id = ParticleSystem.ids[i];
			String name = ParticleSystem.names[i];
			ParticleEffect particle = new ParticleEffect();
			particle.load(Gdx.files.internal("particle/"+name+".p"), Gdx.files.internal("particle/"));
			// Each id sets the pool's initial capacity to id and its max to id+2, so id 5 gives 5
			// and 7.
			ParticleEffectPool emitter = new ParticleEffectPool(particle, id, id+2);
			emitterPools.put(name, emitter);
		}
		
		// The same arrays are kept in lastNames and lastIds, not copies.
		lastNames = names;
		lastIds = ids;
	}

	public static ParticleInstance spawn(String name, float x, float y, boolean looping) {
		PooledEffect emitter = null;
		if (emitterPools.containsKey(name)) {
			emitter = ((ParticleEffectPool)emitterPools.get(name)).obtain();
		} else {
			ParticleEffect particle = new ParticleEffect();
			particle.load(Gdx.files.internal("particle/"+name+".p"), Gdx.files.internal("particle/"));
			ParticleEffectPool emit = new ParticleEffectPool(particle, 1, 2);
			emitterPools.put(name, emit);
			emitter = emit.obtain();
		}
		
		ParticleInstance p = new ParticleInstance(name, emitter, x, y, looping);
		active.add(p);
		
		return p;
	}
	
	public static void stopAll() {
		if (active != null) {
			// Unlike releaseAll, this loop does not lock active.
			for (int i = active.size()-1; i >= 0; i--) {
				ParticleInstance p = active.get(i);
				active.remove(i);
				ParticleEffect e = p.getEffect();
				if (emitterPools.containsKey(p.name)) ((ParticleEffectPool)emitterPools.get(p.name)).free((PooledEffect)e);
			}
		}
	}
}
