package com.garrilio.lib.scene;

import java.util.Comparator;

final class LayerOrderComparator implements Comparator {

	/**
	 * 
	 * @return 
	 * 如果 x>y 返回>0，
	 * x<y 返回<0，
	 * 否则 返回0
	 */
	@Override
	public final int compare(Object x, Object y) {
		SceneObject eleX = (SceneObject) x;
		SceneObject eleY = (SceneObject) y;
		// Sorts by layer first and then by y within a layer; the y difference is cast to int, so
		// gaps under 1 count as equal.
		return eleX.layerId == eleY.layerId ? (int)(eleX.y - eleY.y) : eleX.layerId - eleY.layerId;
	}

}
