/*
 * Moves a point along a list of straight segments, one step per update call. Each segment row
 * holds start x, start y, end x, end y and a step count. Velocity is the segment's delta divided
 * by its count. When the count runs out, the point snaps to the segment end and the next segment
 * continues from there.
 */
package com.garrilio.lib.util;

public final class PathMover {
	private float[][] pathGroup;

	/**
	 * 当前位置
	 */
	private float[] position = new float[2];

	/**
	 * XY轴的速度
	 */
	public float[] velocity = new float[2];

	private boolean moving;

	private int index;

	public final void update() {
		if (moving) {
			float[] tmpPath = pathGroup[index];
			position[0] += velocity[0];
			position[1] += velocity[1];
			// The count is decremented in the caller's array, so the path is used up. Segment
			// {0,0,10,0,5} moves 2 per update and reaches 10 after five updates. On the sixth it
			// overshoots to 12, the count hits -1, and the snap returns it to 10.
			tmpPath[4] -= 1;

			if (tmpPath[4] < 0) {
				position[0] = tmpPath[2];
				position[1] = tmpPath[3];
				nextPath();
			}
		}
	}

	/**
	 * 下一条路径
	 */
	private final void nextPath() {
		index = index + 1;
		if (index >= pathGroup.length) {
			moving = false;
		} else {
			velocity[0] = (pathGroup[index][2] - pathGroup[index][0])
					/ pathGroup[index][4];
			velocity[1] = (pathGroup[index][3] - pathGroup[index][1])
					/ pathGroup[index][4];
		}
	}

	/**
	 * 设置移动路径
	 *
	 * @param p               移动路径
	 */
	public final void setPath(float[][] p) {
		pathGroup = p;
		index = 0;
		moving = true;

		position[0] = pathGroup[0][0];
		position[1] = pathGroup[0][1];
		
		velocity[0] = (p[0][2] - p[0][0])/ p[0][4];
		velocity[1] = (p[0][3] - p[0][1])/ p[0][4];
	}

	public final float[] getPosition() {
		return position;
	}

	public final boolean isMoving() {
		return moving;
	}
}
