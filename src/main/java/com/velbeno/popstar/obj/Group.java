/*
 * Labels connected clusters of matching cells on a board held in the shared static grid intArray.
 * Each pass first calls an init overload, which copies action ids from the box array into fresh
 * TempInt cells with group 0 and resets the counters. It then floods from each ungrouped cell:
 * matchUp or matchUpIndex tags reachable matches with TEMPGROUP and counts them in count, and
 * groupingUnit or groupingUnitRect swaps that tag for a final group number. Clusters of two or
 * more cells get ascending positive numbers and single cells get descending negative ones. All
 * state is static, so passes must not overlap.
 */
package com.velbeno.popstar.obj;

import java.util.ArrayList;

public class Group {

	/**
	 * Working grid: each cell holds the source box's actionId plus its assigned group and its
	 * index within that group; a cell is null where there is no box.
	 */
	public static TempInt[][] intArray = new TempInt[10][10];
	/**
	 * Number of cells tagged by the flood in progress, starting at 1 for the start cell.
	 */
	public static int count = 1;
	/**
	 * Highest positive group number handed out in the current pass.
	 */
	public static int groupCount = 0;
	/**
	 * Lowest negative number handed to single-cell groups: the first is -1, the next -2.
	 */
	public static int _groupCount = 0;
	/**
	 * Positive group numbers found by the last matchGroup or matchAllGroup, stored as boxed
	 * floats.
	 */
	public static ArrayList notice = new ArrayList();
	public static int lastCount = 0;
	/**
	 * Temporary group value for cells reached by the flood in progress; groupingUnit and
	 * groupingUnitRect replace it with the final number.
	 */
	public static final int TEMPGROUP = 1000;
	public static final int TEMP_PROP=2000;
	public static final int TEMP_ACTOR=3000;

	/**
	 * Grid row i mirrors box row i + offset, and rows of moveList past the end of boxes stay null.
	 * The column count comes from boxes[0], so boxes must be non-empty.
	 */
	public static void init(int offset, int[][] moveList, XBox[][] boxes) {
		intArray = new TempInt[moveList.length][boxes[0].length];
		for (int i = 0; i < moveList.length; i++) {
			if (i + offset < boxes.length) {
				for (int j = 0; j < boxes[i + offset].length; j++) {
					if (boxes[i + offset][j] != null) {
						intArray[i][j] = new TempInt(
								boxes[i + offset][j].actionId, 0);
					} else {
						intArray[i][j] = null;
					}
				}
			}
		}
		groupCount = 0;
		_groupCount = 0;
		count = 1;
	}

	/**
	 * Only resizes the grid: every cell stays null and the counters are left untouched.
	 */
	public static void init(int[][] moveList, XBox[][] boxes) {
		intArray = new TempInt[moveList.length][boxes[0].length];
	}

	public static void init(Box[][] boxes) {
		// The grid is fixed at 10 by 10, so boxes larger than that in either dimension would
		// overflow it.
		intArray = new TempInt[10][10];
		for (int i = 0; i < boxes.length; i++) {
			for (int j = 0; j < boxes[i].length; j++) {
				if (boxes[i][j] != null) {
					intArray[i][j] = new TempInt(boxes[i][j].actionId, 0);
				} else {
					intArray[i][j] = null;
				}
			}
		}
		groupCount = 0;
		_groupCount = 0;
		count = 1;
	}

	/**
	 * Floods only from cells whose box passes isDestroy, and compares box types rather than
	 * actionIds; lastCount still counts every non-null cell.
	 */
	public static void matchAllGroup(int offset, int[][] moveList,
			XBox[][] boxes) {
		init(offset, moveList, boxes);
		notice.clear();
		lastCount = 0;
		for (int i = 0; i < intArray.length; i++) {
			for (int j = 0; j < intArray[0].length; j++) {
				if (intArray[i][j] != null && intArray[i][j].group == 0) {
					if (isDestroy(boxes[i + offset][j])) {
						// Passes the box row, so groupingRect and matchUpIndex subtract offset to
						// reach the grid row.
						groupingRect(i + offset, j, boxes, offset);
						if (intArray[i][j].group > 0) {
							notice.add((float) intArray[i][j].group);
						}
					}
				}
				if (intArray[i][j] != null) {
					lastCount++;
				}
			}
		}
	}

	/**
	 * True for a box that is not moving, is unlocked and has type type 0, 9 or 10, or for a locked
	 * box of type type 2.
	 */
	public static boolean isDestroy(XBox box) {
		return (!box.ismove   &&  box.getLock_Type() == 0   &&  (box.getType_Type() == 0   
				 ||  box.getType_Type() == 10   
				 ||  box.getType_Type() == 9))
				 || (box.getType_Type() == 2   
				   &&  box.getLock_Type() != 0);
	}

	/**
	 * Floods from every ungrouped cell in row-major order and records each cluster of two or more
	 * in notice.
	 */
	public static void matchGroup(Box[][] boxes) {
		init(boxes);
		notice.clear();
		lastCount = 0;
		for (int i = 0; i < intArray.length; i++) {
			for (int j = 0; j < intArray[0].length; j++) {
				if (intArray[i][j] != null && intArray[i][j].group == 0) {
					grouping(i, j);
					if (intArray[i][j].group > 0) {
						notice.add((float) intArray[i][j].group);
					}
				}
				if (intArray[i][j] != null) {
					lastCount++;
				}
			}
		}
	}

	/**
	 * Like matchGroup, but stops at the first cluster of two or more and leaves notice empty.
	 * Because lastCount is incremented before grouping, it then counts only the cells scanned up
	 * to and including that start cell.
	 */
	public static void _matchGroup(Box[][] boxes) {
		init(boxes);
		notice.clear();
		lastCount = 0;
		for (int i = 0; i < intArray.length; i++) {
			for (int j = 0; j < intArray[0].length; j++) {
				if (intArray[i][j] != null ) {
					lastCount++;
				}
				if (intArray[i][j] != null && intArray[i][j].group == 0) {
					grouping(i, j);
					if (intArray[i][j].group > 0) {
						return;
					}
				}
				
			}
		}
	}

	// y 行 x 列
	public static void grouping(int y, int x) {
		// Example: a start cell with no matching neighbour leaves count at 1, so it takes the next
		// negative number; two matching cells make count 2, so they take groupCount + 1.
		count = 1;

		Group.matchUp(y, x);
		// The start cell is tagged after the walk so that groupingUnit includes it.
		intArray[y][x].group = TEMPGROUP;
		if (count >= 2) {
			groupCount++;
			groupingUnit(groupCount);
		} else {
			groupingUnit(--_groupCount);
		}
	}
	
	/**
	 * Reports whether any cluster of two or more exists, stopping at the first one found; notice
	 * and lastCount are left unchanged.
	 */
	public static    boolean  checkMatchGroupRect(int offset, int[][] moveList, XBox[][] boxes){
		init(offset, moveList, boxes);
		for (int i = 0; i < intArray.length; i++) {
			for (int j = 0; j < intArray[0].length; j++) {
				if (intArray[i][j] != null && intArray[i][j].group == 0) {
					if (isDestroy(boxes[i + offset][j])) {
						groupingRect(i + offset, j, boxes, offset);
						if (intArray[i][j].group > 0	&&	count>=2) {
							return true;
						}
					}
				}
				
			}
		}
		return false;
	}

	public static void groupingRect(int y, int x, XBox[][] boxes, int offset) {
		count = 1;

		matchUpIndex(y, x, boxes, offset);
		intArray[y - offset][x].group = TEMPGROUP;
		if (count >= 2) {
			groupCount++;
			groupingUnitRect(groupCount);
		} else {
			groupingUnitRect(--_groupCount);
		}
	}

	/**
	 * Scans a fixed 10 by 10 area, so intArray must be at least that size.
	 */
	public static int countNum(int group) {
		int num = 0;
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (intArray[i][j] != null && intArray[i][j].group == group) {
					num++;
				}
			}
		}
		return num;
	}

	public static int[][] getStarGroup() {
		return null;
	}

	// 以传递的格子为元素建组（按列编号）
	public static void groupingUnit(int noGroup) {
		// Indexes run down each column from row 0, one column at a time from column 0, so index 1
		// goes to the tagged cell with the lowest column and, within it, the lowest row.
		int i, j;
		int index = 1;
		for (j = 0; j < 10; j++) {
			for (i = 0; i < 10; i++) {
				if (intArray[i][j] != null &&intArray[i][j].group == TEMPGROUP) {
					intArray[i][j].group  = noGroup;
					intArray[i][j].index  = index++;
				}
			}
		}
	}

	// 以传递的格子为元素建组
	public static void groupingUnitRect(int noGroup) {
		int i, j;
		int index = 1;
		// Unlike groupingUnit, this numbers cells row by row and uses the grid's real dimensions.
		for (i = 0; i < intArray.length; i++) {
			for (j = 0; j < intArray[i].length; j++) {
				if (intArray[i][j] != null && intArray[i][j].group == TEMPGROUP) {
					{
						intArray[i][j].group = noGroup;
						intArray[i][j].index = index++;
					}

				}
			}
		}
	}

	public static void matchUp(int row, int column) {
		// Only cells with actionId below 10 take part, and two cells match when their actionIds
		// are equal modulo 5: 2 and 7 match, but 2 and 3 do not. Left, right and upper neighbours
		// are followed by recursion, the lower one by looping.
		while (intArray[row][column] != null &&intArray[row][column].actionId < 10) {
			{
				// 左边一个格子
				if (column > 0 && intArray[row][column - 1] != null
						&& intArray[row][column - 1].group != TEMPGROUP) {
					if (intArray[row][column - 1].actionId < 10) {
						if (intArray[row][column - 1].actionId % 5 == intArray[row][column].actionId % 5) {
							intArray[row][column - 1].group = TEMPGROUP;
							count++;
							matchUp(row, column - 1);
						}
					}
				}
				// 右边一个格子
				if (column < 9 && intArray[row][column + 1] != null
						&& intArray[row][column + 1].group != TEMPGROUP) {
					if (intArray[row][column + 1].actionId < 10) {
						if (intArray[row][column + 1].actionId % 5 == intArray[row][column].actionId % 5) {
							intArray[row][column + 1].group = TEMPGROUP;
							count++;
							matchUp(row, column + 1);
						}
					}
				}

				// 上面一个格子
				if (row > 0 && intArray[row - 1][column] != null
						&& intArray[row - 1][column].group != TEMPGROUP) {
					if (intArray[row - 1][column].actionId < 10) {
						if (intArray[row - 1][column].actionId % 5 == intArray[row][column].actionId % 5) {
							intArray[row - 1][column].group = TEMPGROUP;
							count++;
							matchUp(row - 1, column);
						}
					}
				}

				// 下面一个格子：标记后继续在下一行查找
				if (row < 9 && intArray[row + 1][column] != null
						&& intArray[row + 1][column].group != TEMPGROUP) {
					if (intArray[row + 1][column].actionId < 10) {
						if (intArray[row + 1][column].actionId % 5 == intArray[row][column].actionId % 5) {
							intArray[row + 1][column].group = TEMPGROUP;
							count++;
						} else {
							return;
						}
					} else {
						return;
					}
				} else {
					return;
				}
				// The walk moves onto the cell just tagged below and checks its neighbours next.
				// It stops when the cell below is missing, already tagged or not matching.
				row++;
			}
		}
	}

	//在额定区域里查找可消除的星星
	public static boolean matchUpInRect(int row, int column, XBox[][] box, int offset) {
		// A type 2 box with lock type 0 is not flooded from.
		if (box[row][column].getType_Type() == 2
				&& box[row][column].getLock_Type() == 0) {
			return true;
		} else {
			matchUpIndex(row, column, box, offset);
		}

		return true;
	}

	// column 列 　row 行
	public static void matchUpIndex(int row, int column, XBox[][] box,
			int offset) {
		// Row is a box row and row - offset is the matching grid row. A neighbour joins when its
		// box passes isDestroy and its getType equals that of the current box.
		while (true) {
			{
				// 左边一个格子
				if (column > 0
						&& intArray[row - offset][column - 1] != null
						&& intArray[row - offset][column - 1].group != TEMPGROUP) {
					if (isDestroy(box[row][column - 1])
							&& box[row][column - 1].getType() == box[row][column]
									.getType()) {
						intArray[row - offset][column - 1].group = TEMPGROUP;
						count++;
						matchUpIndex(row, column - 1, box, offset);
					}
				}

				// 右边一个格子
				if (column < intArray[row - offset].length - 1
						&& intArray[row - offset][column + 1] != null
						&& intArray[row - offset][column + 1].group != TEMPGROUP) {
					if (isDestroy(box[row][column + 1])
							&& box[row][column + 1].getType() == box[row][column]
									.getType()) {
						intArray[row - offset][column + 1].group = TEMPGROUP;
						count++;
						matchUpIndex(row, column + 1, box, offset);
					}
				}

				// 上面一个格子
				if (row - offset > 0 && intArray[row - offset - 1][column] != null
						&& intArray[row - offset - 1][column].group != TEMPGROUP) {
					if (isDestroy(box[row - 1][column])
							&& box[row - 1][column].getType() == box[row][column]
									.getType()) {
						intArray[row - offset - 1][column].group = TEMPGROUP;
						count++;
						matchUpIndex(row - 1, column, box, offset);
					}
				}
				// 下面一个格子：标记后继续在下一行查找
				if (row - offset < intArray.length - 1
						&& intArray[row - offset + 1][column] != null
						&& intArray[row - offset + 1][column].group != TEMPGROUP) {
					if (isDestroy(box[row + 1][column])
							&& box[row + 1][column].getType() == box[row][column]
									.getType()) {
						intArray[row - offset + 1][column].group = TEMPGROUP;
						count++;
					} else {
						return;
					}
				} else {
					return;
				}
			}
			// Continues from the cell tagged below, as matchUp does.
			row++;
		}
	}

}
