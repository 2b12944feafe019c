/*
 * Hands out ParticleEffects by numeric id, resolving the id to a group name through ParticleGroups
 * and loading the .p file from the particle folder when no pooled copy exists; release puts
 * effects back only into groups already present in particlePools. A separate set of per-id buckets
 * in bucketPools recycles Component sprites: obtainSprite registers an empty bucket for a new id,
 * after which recycle can store sprites there for later reuse.
 */
package com.garrilio.lib.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.Component;

import java.util.ArrayList;

public final class ParticlePool {
	private static ObjectMap particlePools;
	private static int poolLimit = 10;
	
	/**
	 * 各粒子池的大小
	 */
	public static int[] poolSizes = new int[19];
	static {
		poolSizes[0] = 15;
		poolSizes[1] = 15;
		poolSizes[2] = 15;
		poolSizes[3] = 15;
		poolSizes[4] = 15;
		poolSizes[5] = 2;
		poolSizes[6] = 2;
		poolSizes[7] = 2;
		poolSizes[8] = 2;
		poolSizes[9] = 2;
		poolSizes[10] = 2;
		poolSizes[12] = 1;
		poolSizes[13] = 1;
		poolSizes[14] = 1;
		poolSizes[15] = 1;
		poolSizes[16] = 1;
		poolSizes[17] = 1;
		poolSizes[18] = 1;
	}
	
	public static ObjectMap bucketPools = new ObjectMap();
	/**
	 * poolSizes has 19 slots, so maxIndex is 18; index 11 is never assigned and stays 0.
	 */
	public static int maxIndex = poolSizes.length - 1;
	
	/**
	 * Returns null when the id has no group, or in the unpooled path when loading throws; in the
	 * pooled paths a load failure propagates to the caller.
	 */
	public static ParticleEffect obtain(int effectId) {
		ParticleEffect effect = null;
		
		String groupName = ParticleGroups.findGroupName(effectId);
		if (groupName == null) {
			Gdx.app.error("ParticleManager", "particle "+effectId+" is not exist!");
			return effect;
		}
		
		if (particlePools == null) {
			// With no pool set, each call makes a new effect, which release does not keep.
			try {
				effect = new ParticleEffect();
				effect.load(Gdx.files.internal("particle/"+groupName+".p"), Gdx.files.internal("particle/"));
			} catch (Exception e) {}
		} else {
			// A registered group reuses its first stored effect, removing it so it cannot be
			// handed out twice, and loads a fresh one when the list is empty.
			if (particlePools.containsKey(groupName)) {
				@SuppressWarnings("unchecked")
				ArrayList<ParticleEffect> el = (ArrayList<ParticleEffect>)particlePools.get(groupName);
				if(el != null) {
					if (el.size() > 0) {
						effect = el.get(0);
						el.remove(effect);
					} else {
						effect = new ParticleEffect();
						effect.load(Gdx.files.internal("particle/"+groupName+".p"), Gdx.files.internal("particle/"));
					}
				}
			} else {
				effect = new ParticleEffect();
				effect.load(Gdx.files.internal("particle/"+groupName+".p"), Gdx.files.internal("particle/"));
			}
		}
		return effect;
	}
	
	public static void release(ParticleEffect effect, int effectId) {
		String groupName = ParticleGroups.findGroupName(effectId);
		if (groupName == null) {
			Gdx.app.error("ParticleManager", "particle "+effectId+" is not exist!");
			return;
		}
		
		// Only groups already registered take effects back. Others, and all while no pool is
		// set, are dropped.
		if (particlePools != null && particlePools.containsKey(groupName)) {
			@SuppressWarnings("unchecked")
			ArrayList<ParticleEffect> el = (ArrayList<ParticleEffect>)particlePools.get(groupName);
			el.add(effect);
		}
	}
	
	/**
	 * 回收精灵位图
	 * @param sprite 当前精灵
	 * @param poolId 所属池ID
	 */
	public static void recycle(Component sprite, int poolId) {
		String idStr = Integer.toString(poolId);
		// Ids never seen by obtainSprite have no bucket, so their sprites are not kept; the
		// identity check stops the same sprite being stored twice.
		if (bucketPools.containsKey(idStr)) {
			boolean exist = false;
			@SuppressWarnings("unchecked")
			ArrayList<Component> sprites = (ArrayList<Component>)bucketPools.get(idStr);
			for(Component spr : sprites) {
				if (spr == sprite) {
					exist = true; break;
				}
			}
			if (!exist) sprites.add(sprite);
		}
	}
	
	/**
	 * 获取一个可用的精灵位图
	 * @param poolId 所属池ID
	 * @return 精灵实例
	 */
	@SuppressWarnings("unchecked")
	public static Component obtainSprite(int poolId) {
		Component spr;
		ArrayList<Component> sprites;
		String idStr = Integer.toString(poolId);
		// A new Component is built on every call, even when a pooled sprite is returned instead.
		spr = new Component(null);
		if (bucketPools.containsKey(idStr)) {
			sprites = (ArrayList<Component>)bucketPools.get(idStr);
			if (sprites == null) sprites = new ArrayList<Component>();
			if (sprites.size() > 0) {
				spr = sprites.get(0);
				sprites.remove(0);
			} else {
				spr.setTexture(new AnimatedSprite("particle", poolId));
			}
		} else {
			// Example: the first obtainSprite(3) stores an empty list under "3" and returns a new
			// sprite; after recycle(spr, 3), the next obtainSprite(3) returns that same spr.
			sprites = new ArrayList<Component>();
			spr.setTexture(new AnimatedSprite("particle", poolId));
			bucketPools.put(idStr, sprites);
		}
		return spr;
	}
	
}
