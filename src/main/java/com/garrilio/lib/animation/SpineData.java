package com.garrilio.lib.animation;

import com.badlogic.gdx.graphics.g2d.t;
import com.esotericsoftware.spine.n;
import com.esotericsoftware.spine.w;

/** 本地类：数据缓存 **/
final class SpineData {
	String name;
	/** 皮肤图片数据 **/
	t atlas;
	/** 骨骼数据 **/
	w skeletonData;
	/** 动画状态数据 **/
	n animationData;	
}
