/*
 * Holds the tutorial ("teach") lookup table and three shared animation components that tutorial
 * screens draw. Each TeachInfo row is a seven-int record, read through the TEACH_ANI_ID,
 * TEACH_ONCE, TEACH_LEVEL and TEACH_POSITION column offsets and selected by one of the
 * TEACH_INDEX_* constants. initTeach and dispose work as a reference-counted pair on
 * resourceIndex. The components are built on the first initTeach and released only when the last
 * matching dispose brings the count back to zero.
 */
package com.velbeno.popstar.teach;

import com.garrilio.lib.component.AnimatedSprite;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;

public class _Teach {
	/**
	 * Counts initTeach calls not yet matched by dispose. Components stay alive while this is above
	 * zero.
	 */
	public static int resourceIndex = 0;
	public static Component teachani;
	public static Component teachpoint;
	public static Component teachpoint_shou;

	/**
	 * This is not the length of TeachInfo. The table is sized 33, for indices 0 through 32.
	 */
	public static int TEACH_MAX_NUM = 50;
	public static int TEACH_INDEX_FIRST = 0;
	public static int TEACH_INDEX_DES_BOX = 1;
	public static int TEACH_INDEX_COL_PET = 2;
	public static int TEACH_INDEX_REMINE_BOX = 3;
	public static int TEACH_INDEX_READY = 4;
	public static int TEACH_INDEX_USE_SAC = 5;
	public static int TEACH_INDEX_DES_CAGE = 6;
	public static int TEACH_INDEX_LEVEL_SCORE = 7;
	public static int TEACH_INDEX_LEVEL_TIME = 8;
	public static int TEACH_INDEX_PET_CAGE = 9;
	public static int TEACH_INDEX_LEVEL_DES = 10;
	public static int TEACH_INDEX_TEA_BOX = 11;
	public static int TEACH_INDEX_STAR = 12;

	public static int TEACH_INDEX_COLLECT_FRUIT = 13;
	public static int TEACH_INDEX_COLLECT_COINS1 = 14;
	public static int TEACH_INDEX_COLLECT_COINS2 = 15;
	public static int TEACH_INDEX_COLLECT_COINS3 = 16;
	public static int TEACH_INDEX_COLLECT_COINS4 = 17;
	public static int TEACH_INDEX_COLLECT_COINS5 = 18;
	public static int TEACH_INDEX_USE_BRUSH = 19;
	public static int useBrushActionID = -1;
	public static int TEACH_INDEX_USE_KEY1 = 20;
	public static int TEACH_INDEX_USE_KEY2 = 21;
	public static int TEACH_INDEX_PET_CAGE_CAGE = 22;
	public static int TEACH_INDEX_BOMB_TIME = 23;
	public static int TEACH_INDEX_TIME_STONE = 24;
	public static int TEACH_INDEX_TRANSPARENT=25;
	public static int TEACH_INDEX_CHANGEBOX=26;
	public static int TEACH_INDEX_USE_BOOM=27;
	public static int TEACH_INDEX_LEVEL2_LIMIT=28;
	public static int TEACH_INDEX_TARGET_PET=29;
	public static int TEACH_INDEX_USE_LINE=30;
	public static int TEACH_INDEX_STEP=31;
	public static int TEACH_INDEX_PLAYER_HEAD=32;

	/**
	 * These are column offsets inside each TeachInfo row, not tutorial indices. TEACH_POSITION is
	 * the first of four coordinate values, stored in columns 3 to 6.
	 */
	public static int TEACH_ANI_ID = 0;
	public static int TEACH_ONCE = 1;
	public static int TEACH_LEVEL = 2;
	public static int TEACH_POSITION = 3;

	// {动画ID，是否只显示一次，关卡，坐标}
	public static int TeachInfo[][];

	static {
		// The length 33 is one more than the highest index, TEACH_INDEX_PLAYER_HEAD = 32. Adding
		// an index of 33 or above needs this length raised, or its assignment throws
		// ArrayIndexOutOfBoundsException. Every slot from 0 to 32 is filled below.
		TeachInfo = new int[33][];
		TeachInfo[TEACH_INDEX_FIRST] = new int[] { 0, 1, 1, 0, 0, 0, 0 };
		TeachInfo[TEACH_INDEX_DES_BOX] = new int[] { 1, 1, 1, 238, 490, 476,
				700 };
		TeachInfo[TEACH_INDEX_COL_PET] = new int[] { 3, 1, 1, 516, 64, 710,
				126 };
		TeachInfo[TEACH_INDEX_REMINE_BOX] = new int[] { 4, 1, 3, 0, 0, 0, 0 };
		// The once column here is -1 rather than 1. Across the table it holds 1 or -1, except the
		// player-head row, which holds 0.
		TeachInfo[TEACH_INDEX_READY] = new int[] { 5, -1, 4, 0, 0, 0, 0 };
		TeachInfo[TEACH_INDEX_USE_SAC] = new int[] { 8, 1, 3, 322, 430, 398,
				494 };
		TeachInfo[TEACH_INDEX_DES_CAGE] = new int[] { 13, -1, 11, 0, 0, 0, 0 };
		TeachInfo[TEACH_INDEX_LEVEL_SCORE] = new int[] { 0, -1, 12, 230, 85,
				490, 145 };
		TeachInfo[TEACH_INDEX_LEVEL_TIME] = new int[] { 0, -1, 20, 300, 210,
				430, 300 };
		TeachInfo[TEACH_INDEX_PET_CAGE] = new int[] { 10, 1, 7, 320, 630, 395,
				890 };
		TeachInfo[TEACH_INDEX_LEVEL_DES] = new int[] { 0, -1, 32, 230, 80, 490,
				140 };
		TeachInfo[TEACH_INDEX_TEA_BOX] = new int[] { 0, -1, 0, 500, 1153, 580,
				1280 };
		TeachInfo[TEACH_INDEX_STAR] = new int[]{0,-1,1,0,0,0,0};
		TeachInfo[TEACH_INDEX_COLLECT_FRUIT] = new int[] { 2, 1, 1, 244, 620,
				476, 1020 };
		TeachInfo[TEACH_INDEX_COLLECT_COINS1] = new int[] { 5, 1, 4, 242, 496,
				466, 636 };
		TeachInfo[TEACH_INDEX_COLLECT_COINS2] = new int[] { 6, 1, 4, 12, 496,
				700, 698 };
		TeachInfo[TEACH_INDEX_COLLECT_COINS3] = new int[] { 7, 1, 4, 0, 0, 0, 0 };
		TeachInfo[TEACH_INDEX_COLLECT_COINS4] = new int[] { 0, 1, 4, 92, 560,
				320, 634 };
		TeachInfo[TEACH_INDEX_COLLECT_COINS5] = new int[] { 0, 1, 4, 394, 560,
				630, 634 };
		TeachInfo[TEACH_INDEX_USE_BRUSH] = new int[] { 9, 1, 5, 164, 1152, 280,
				1280 };
		TeachInfo[TEACH_INDEX_USE_KEY1] = new int[] { 14, 1, 21, 324, 416,
				396, 628 };
		TeachInfo[TEACH_INDEX_USE_KEY2] = new int[] { 15, 1, 21, 324, 416,
				396, 628 };
		TeachInfo[TEACH_INDEX_PET_CAGE_CAGE] = new int[] { 16, 1, 28, 0, 0, 0, 0 };
		TeachInfo[TEACH_INDEX_BOMB_TIME] = new int[] { 18, 1, 34, 0, 0, 0, 0 };
		TeachInfo[TEACH_INDEX_TIME_STONE] = new int[] { 20, 1, 39, 0, 0, 0, 0 };
		TeachInfo[TEACH_INDEX_TRANSPARENT] = new int[]{21, 1, 46, 0, 0, 0, 0};
		TeachInfo[TEACH_INDEX_CHANGEBOX] = new int[]{22, 1, 54, 0, 0, 0, 0};
		TeachInfo[TEACH_INDEX_USE_BOOM] = new int[]{12, 1, 10, 0, 0, 0, 0};
		TeachInfo[TEACH_INDEX_LEVEL2_LIMIT] = new int[]{25, 1, 2, 0, 0, 0, 0};
		TeachInfo[TEACH_INDEX_TARGET_PET] = new int[]{0,1,2,0,0,0,0};
		TeachInfo[TEACH_INDEX_USE_LINE] = new int[]{11, 1, 8, 0, 0, 0, 0};
		TeachInfo[TEACH_INDEX_STEP] = new int[]{26, 1, 2, 0, 0, 0, 0};
//		PlayerHead
		TeachInfo[TEACH_INDEX_PLAYER_HEAD] = new int[]{0,0,4,9,183,162,304};
	}

	/**
	 * The count is decremented only while positive, so extra calls never drive it below zero. Once
	 * it is zero, each component is disposed and set to null so the next initTeach rebuilds it.
	 * For example, two initTeach calls followed by one dispose leave the count at 1 and the
	 * components intact.
	 */
	public static void dispose() {
		if (resourceIndex > 0)
			resourceIndex--;
		if (resourceIndex == 0) {
			if (teachani != null) {
				teachani.dispose();
			}
			teachani = null;
			if (teachpoint != null) {
				teachpoint.dispose();
			}
			teachpoint = null;
			if (teachpoint_shou != null) {
				teachpoint_shou.dispose();
			}
			teachpoint_shou = null;
		}
	}

	/**
	 * Each field is created lazily, so repeated calls reuse existing components while still
	 * raising the count. Every call therefore needs a matching dispose, or the components are
	 * never freed.
	 */
	public static void initTeach() {
		if (teachani == null) {
			teachani = new Component(null);
			teachani.setTexture(new AnimatedSprite("teach", 0));
		}
		if (teachpoint == null) {
			teachpoint = new Component(null);
			// Both actors load the same animation "22". teachpoint loops track 0, and
			// teachpoint_shou below loops track 1.
			teachpoint.setTexture(new AnimationActor("22"));
			((AnimationActor) teachpoint.texture).setTrack(0, true);
		}
		if (teachpoint_shou == null) {
			teachpoint_shou = new Component(null);
			teachpoint_shou.setTexture(new AnimationActor("22"));
			((AnimationActor) teachpoint_shou.texture).setTrack(1, true);
			// teachpoint_shou is attached as a child of teachpoint, so teachpoint must already
			// exist at this point. Both are created in this method and cleared together in
			// dispose, so that holds in the shown flow.
			teachpoint.addDisplayable(teachpoint_shou);
		}
		resourceIndex++;
	}
}
