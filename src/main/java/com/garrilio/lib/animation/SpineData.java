/*
 * Groups the atlas, skeleton data and state data that SpineAnimation shares among instances of one
 * resource name.
 */
package com.garrilio.lib.animation;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.SkeletonData;

/** 本地类：数据缓存 **/
final class SpineData {
	String name;
	/** 皮肤图片数据 **/
	TextureAtlas atlas;
	/** 骨骼数据 **/
	SkeletonData skeletonData;
	/** 动画状态数据 **/
	AnimationStateData animationData;	
}
