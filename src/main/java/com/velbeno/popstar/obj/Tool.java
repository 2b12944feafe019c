/*
 * Lazily created singleton of helpers for packing small numbers into one int, parsing delimited
 * strings, and shuffling. A packed code stores entries 0 to 99 as two-digit decimal pairs in
 * ascending order. DataSplit unpacks and DataAdd(int[]) packs, and the add, remove and contains
 * operations go through these two. The parse helpers turn an unparsable item into 0 instead of
 * throwing.
 */
package com.velbeno.popstar.obj;

import java.util.Random;

public final class Tool {
	private static Tool Instance;
	public static Tool getInstance() {
		if (Instance == null)
			Instance = new Tool();
		return Instance;
	}

	/**
	 * 添加数据
	 */
	public final int DataAdd(int[] list) {
		if (list.length > 1)
			list = sort(list);
		int v = 0;
		for (int i = 0; i < list.length; i++)
			v = v * 100 + list[i];
		return v;
	}

	/**
	 * 添加数据，十位相同的项被替换，否则在不足5项时追加
	 */
	public final int DataAdd(int appendCode, int equipCode) {
		int div = 10;
		int[] isArr = DataSplit(equipCode);
		for (int i = 0; i < isArr.length; i++) {
			if (isArr[i] / div == appendCode / div)
			{
				isArr[i] = appendCode;
				return DataAdd(isArr); // 更新
			}
		}

		if (isArr.length != 5) {
			int[] newIsArr = new int[isArr.length + 1];
			System.arraycopy(isArr, 0, newIsArr, 0, isArr.length);
			newIsArr[isArr.length] = appendCode;
			return DataAdd(newIsArr);
		}
		return equipCode;
	}

	/**
	 * 查找一个数的编码是否包含指定的定义数(注:定义数用于拥有含义) ID:定义数据
	 */
	public final boolean Contains(int ID, int Code) {
		int[] isPos = DataSplit(Code);
		for (int i = 0; i < isPos.length; i++)
			if (isPos[i] == ID)
				return true;
		return false;
	}

	/**
	 * Null or unparsable text gives 0.
	 */
	public final float ToFloat(String str) {
		float result = 0f;
		try {
			result = Float.parseFloat(str.trim());
		} catch (Exception e) {
		}
		return result;
	}

	public final float[] toFloatArray1(String str, String randSymbol) {
		String[] values = str.split(randSymbol);
		float[] array = new float[values.length];
		for (int i = 0; i < values.length; i++) {
			array[i] = ToFloat(values[i]);
		}
		return array;

	}

	/**
	 * 数据拆分，每两位十进制数为一项，结果按升序排列
	 */
	public final int[] DataSplit(int Code) {
		int[] result = new int[10];
		int pos = 0;
		while (Code > 0) {
			result[pos] = Code % 100;
			Code /= 100;
			pos++;
		}

		if (pos == 0)
			result = new int[] { 0 };
		else {
			System.arraycopy(result, 0, result = new int[pos], 0, pos);
			result = sort(result);
		}
		return result;
	}

	/**
	 * 减去数据
	 */
	public final int DataSub(int SubID, int Code) {
		if (SubID == Code)
			return 0;
		int[] isArr = DataSplit(Code);
		for (int i = 0; i < isArr.length; i++) {
			if (isArr[i] == SubID) {
				int[] newIsArr = new int[isArr.length - 1];
				if (i > 0)
					System.arraycopy(isArr, 0, newIsArr, 0, i);
				if (i < isArr.length - 1)
					System.arraycopy(isArr, i + 1, newIsArr, i,
							newIsArr.length - i);
				return DataAdd(newIsArr); // 更新
			}
		}
		return Code;
	}

	/**
	 * 排序
	 */
	public final int[] sort(int[] array) {
		for (int i = 0; i < array.length - 1; i++) {
			for (int j = i + 1; j < array.length; j++) {
				if (array[i] > array[j]) {
					int t = array[i];
					array[i] = array[j];
					array[j] = t;
				}
			}
		}
		return array.clone();
	}

	/**
	 * 通过指定符号将字符串类型分割
	 */
	public final String[][] Split(String text, String randSymbol,
			String outSymbol) {
		String[] text1 = text.split(randSymbol);
		String[][] result = new String[text1.length][];
		for (int i = 0; i < result.length; i++)
			result[i] = text1[i].split(outSymbol);
		return result;
	}

	/**
	 * 通过指定符号将字符串类型分割
	 */
	public final int[] toIntArray1(String str, String randSymbol) {
		String[] values = str.split(randSymbol);
		int[] array = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			array[i] = ToIntNumber(values[i]);
		}
		return array;

	}

	/**
	 * Trims first; null or unparsable text gives 0.
	 */
	public final int ToIntNumber(String str) {
		int result = 0;
		try {
			result = Integer.parseInt(str.trim());
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 得到随机数列
	 */
	public final int[] getSerial(int length) {
		Random rand = new Random(); // 获得随机类的实例
		int index = 0; // 截取时随机数列的索引
		int[] initSerial = new int[length]; // 序数数列
		int[] workSerial = new int[length]; // 工作数列
		for (int i = 1; i <= length; i++)
			workSerial[i - 1] = i; // 对序列赋初值为1~length
		int slen = workSerial.length;
		while (slen > 0) {
			rand.setSeed(rand.nextLong()); // 重新设置种子
			index = rand.nextInt(slen); // 取值范围为当前序列长度
			initSerial[slen - 1] = workSerial[index];
			int[] newSerial = new int[slen - 1];
			int j = 0;
			for (int i = 0; i < slen; i++) { // 将除所取项外的内容复制到新数组当中
				if (i < index) {
					newSerial[j] = workSerial[i];
				} else if (i > index) {
					// j equals i here, so each value after the picked one shifts down one slot.
					newSerial[j - 1] = workSerial[i];
				}
				j++;
			}
			workSerial = newSerial;
			slen--;
		}
		return initSerial;

	}
}
