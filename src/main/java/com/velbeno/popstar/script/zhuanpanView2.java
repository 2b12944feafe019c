/*
 * Spins a Component wheel on its own thread. startRotate picks a weighted block and sets
 * destdegree to six full turns plus a spot inside that block; every 25 ms run adds degreeSpeed to
 * degree, calls update, rotates panhand and lets degreeAccelerate speed up or brake. Reaching
 * destdegree calls rotateStopDoing and ends the loop, and the next startRotate folds the reached
 * angle into offDegree so the wheel resumes from where it stopped.
 */
package com.velbeno.popstar.script;

import android.util.Log;

import com.garrilio.lib.component.Component;

import java.util.Random;

public class zhuanpanView2 implements Runnable {
	/**
	 * Shared by every instance and reseeded from its own next value in set_destdegree.
	 */
	public static Random random = new Random();

	/**
	 * 当前角度
	 */
	private int degree = 0;
	/**
	 * 当degree更新时，它的值也变更
	 */
	private float degreeSpeed = 0;
	/**
	 * 目标角度，默认值0会导致转盘永远不能转起
	 */
	private int destdegree = 0;
	/**
	 * 角度偏移量
	 */
	private int offDegree = 0;
	/**
	 * Extra drawing angle set by degreeAdjust; it changes only the drawn rotation, not curDegree.
	 */
	private float drawOffDegree = 0;
	/**
	 * 用来调用限制次数转动函数
	 */
	public boolean flagRotate = false;

	/**
	 * 转盘扇块的数量
	 */
	private int blockNums = 1;

	/**
	 * 转盘扇块的角度
	 */
	protected float blockDegree = 360f;

	// 是否以（表盘正中心指针）所指角度作为角度度盘起始的判定；否则最上为0度
	public boolean pointerCenter = true;

	Component panhand;
	public boolean isRun = false;

	private float centerX;
	private float centerY;

	// 表盘按偏移量移动，旋转中心默认取表盘中心
	public zhuanpanView2(Component panhand, float offsetX, float offsetY) {
		this.panhand = panhand;
		// 注意计算得到数据后转成short。也就是可以接受的最小精度移动是1像素
		panhand.setXY((short) (panhand.posX + offsetX),
				(short) (panhand.y + offsetY));

		centerX = panhand.width / 2;
		centerY = panhand.height / 2;
	}

	// 转盘转动快慢控制函数
	private void degreeAccelerate() {
		// Starts from 1 because multiplying a speed of 0 would never make it grow.
		if (degreeSpeed == 0) {
			degreeSpeed = 1;
		}
		// Below 230 degrees the speed grows 19% per step while it is at most 20, and is then set
		// to 20.57.
		if (degree < 230) {
			if (degreeSpeed <= 20)
				degreeSpeed *= 1.19f;
			else if (degreeSpeed >= 21) {
				degreeSpeed = 20.57f;
			}
		} else {
			// Braking happens only inside the last 720 degrees: speed drops 2.48% per step but
			// never below 1, so the wheel still reaches destdegree.
			if (destdegree - degree < 720) {
				if (degreeSpeed > 1) {
					degreeSpeed *= 0.9752f;
				} else {
					degreeSpeed = 1;
				}
			}
		}
	}

	// 保留累计的偏移角度，重新开始计数
	private void reset2() {
		// Example: stopping at degree 2300 with offDegree 10 leaves offDegree 150 and degree 0,
		// keeping the drawn angle.
		offDegree = (int) ((degree + offDegree) % 360);
		degree = 0;
		degreeSpeed = 0;
	}

	/**
	 * 计算落在的扇块
	 */
	public int blockIndex(float degree) {
		// Wraps first, so with 45-degree blocks an angle of 400 becomes 40 and falls in block 0.
		degree %= 360;
		return (int) (degree / blockDegree);
	}

	public int blockIndex(float degree, float blockDegree) {
		degree %= 360;
		return (int) (degree / blockDegree);
	}

	public int curDegree() {
		// With pointerCenter set, half a block is added: 45-degree blocks make the reading start
		// at 22.
		return (int) ((float) (pointerCenter ? (int) ((blockDegree) / 2f) : 0) + degree + offDegree);
	}

	public void degreeAdjust(float offDegree) {
		this.drawOffDegree = offDegree - 0.3f;

		panhand.setRotate(centerX, centerY, -(degree + this.offDegree
				+ offDegree));
	}

	public void interrupt() {
		isRun = false;
	}

	public void reset() {
		offDegree = 0;
		degree = 0;
		degreeSpeed = 0;
	}

	public void rotateStopDoing() {

	}

	;

	@Override
	public void run() {
		try {
			while (isRun) {
				// 如果需要转动
				if (flagRotate && degree < destdegree) {
					// 转盘当前角度
					degree += (int) degreeSpeed;
					// update and rotateStopDoing run on this spin thread, not on the thread that
					// called start.
					update();
					panhand.setRotate(centerX, centerY, -(degree + offDegree
							+ drawOffDegree));
					Thread.sleep(25);
					degreeAccelerate();
					if (degree >= destdegree) {
						// 停止转动
						flagRotate = false;
						rotateStopDoing();
						interrupt();
					}
				}
			}// end of while
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void setCenter(float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;

		panhand.setRotate(centerX, centerY, -(degree + offDegree
				+ drawOffDegree));
	};

	public void update() {

	}

	/**
	 * 随机参数计算。采取概率计算来决定选择哪个块
	 * 
	 * @param posibilities
	 *            定立的概率
	 * @return 选中的块的索引
	 */
	public int set_destdegree(int[] posibilities) {
		blockNums = posibilities.length;
		random.setSeed(random.nextLong());
		int size = 0;
		// Weights are summed; an empty or all-zero array makes nextInt(0) throw.
		for (int i = 0; i < blockNums; i++)
			size += posibilities[i];
		// Example: weights {0,20,...,20} total 140; num 1 to 20 picks index 1, since a zero weight
		// at index 0 never covers num.
		int num = random.nextInt(size) + 1;
		int degree = 0, index = 0;
		for (int i = 0; i < blockNums; i++) {
			degree += posibilities[i];
			if (num <= degree) {
				// 选中的块索引
				index = i;
				break;
			}
		}// end of for i

		// 这里算角度的方式，要顺时针的角度
		blockDegree = 360 / blockNums;
		// 随机多转多少个角度
		destdegree = (int) (random
				.nextInt((int) blockDegree - 9) + 5) + (int) (blockDegree * index) + 2160;

		// 如果不是以最上为0度
		if (pointerCenter) {
			// Removes half a block so that after curDegree adds it back the reading falls inside
			// the chosen block.
			destdegree -= (int) (blockDegree / 2f);
		}

		// remember to minus the last offset;
		destdegree -= offDegree;

		return index;
	}

	public void start() {
		isRun = true;
		new Thread(this).start();
	}

	// 到这里开始转起，两部分组成
	// 1、调用set_destdegree(new int[]{1,2,3});确定结束的角度
	// 2、当转盘的角度没转到那里前，flagRotate都为真
	public int startRotate(int[] posibilities) {
		// flagRotate是否可以开始转动的标志，其实就是否已经结束了上一次转动标志
		if (flagRotate) {
			// Returns -1 with no other effect while a spin is still running.
			Log.e("转盘选中位置", "-1");
			return -1;
		} else {
			// Done before set_destdegree, which subtracts the updated offDegree from the target.
			reset2();
			int index = set_destdegree(posibilities);
			Log.e("转盘选中位置", index + "");
			flagRotate = true;
			start();
			return index;
		}

	}

	public void startRotate1() {
		// Eight blocks of 45 degrees; the first has weight 0 and is never chosen, the other seven
		// are equally likely.
		startRotate(new int[] { 0, 20, 20, 20, 20, 20, 20, 20 });
	}

	public void stopRotate() {
		// Only clears flagRotate; isRun stays true and rotateStopDoing is not called.
		flagRotate = false;
	};
}
