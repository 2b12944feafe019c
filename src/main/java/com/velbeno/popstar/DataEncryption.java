package com.velbeno.popstar;

import java.util.Arrays;

public class DataEncryption
{

	/**
	 * Shifts each byte by the next base-3 digit of key (restarting from key when the digits run out).
	 * A negative key shifts the other way. Results above 127 get -127, results below zero get +127.
	 */
	public static String Encryption(String str, int key)
	{
		int s = 1;
		if (key < 0)
		{
			s = -1;
			key *= -1;
		}

		int k = 0;
		byte[] bytes = str.getBytes();
		for (int i = 0; i < bytes.length; i++)
		{
			if (k == 0)
			{
				k = key;
			}
			// Each byte takes the next base-3 digit of key, lowest digit first. For key 5 (base 3:
			// 12), the shifts run 2, 1, and then key is reloaded, giving 2, 1, 2, 1 and so on.
			int n = k % 3;

			int b = bytes[i];
			b += n * s;
			if (b > 127)
			{
				b -= 127;
			}
			if (b < 0)
			{
				b += 127;
			}
			bytes[i] = (byte) b;
			k /= 3;
		}

		String str1 = new String(bytes);
		return str1;
	}

	public static boolean getBoolean(String sb, int off)
	{
		byte[] bytes_x = getBytesInArray(sb);
		for (int k = 0; k < bytes_x.length; k++)
		{
			if (bytes_x[k] <= 0)
			{
				// The cast keeps only the low eight bits, so both branches give the byte minus off
				// with wraparound.
				bytes_x[k] = (byte) (bytes_x[k] + 256 - off);
			}
			else
			{
				bytes_x[k] -= off;
			}
		}
		return Boolean.parseBoolean(new String(bytes_x));
	}

	public static boolean[][] getBooleans(String sb, int off)
	{
		sb = Encryption(sb, -off);
		String[] strs_h = sb.split(";");
		boolean[][] ret = new boolean[strs_h.length][];
		for (int i = 0; i < strs_h.length; i++)
		{
			String[] strs_w = strs_h[i].split(",");
			ret[i] = new boolean[strs_w.length];
			for (int j = 0; j < strs_w.length; j++)
			{
				// Only the token "1" gives true. Any other number gives false, and a token that is
				// not a number throws NumberFormatException.
				ret[i][j] = Integer.parseInt(strs_w[j]) == 1;
			}
		}
		return ret;
	}

	/**
	 * Parses a string like "[1, 2, 3]" into its bytes.
	 * 
	 * @param str
	 * @return ByteArray
	 */

	public static byte[] getBytesInArray(String str)
	{
		// Drops the two bracket characters that Arrays.toString adds. The text "[]" leaves "",
		// which splits into one empty token, so parseByte throws.
		str = str.substring(1, str.length() - 1);
		String[] strs = str.split(",");
		byte[] bytes = new byte[strs.length];
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = Byte.parseByte(strs[i].trim());
		}
		return bytes;
	}

	public static int getInt(String sb, int off)
	{
		byte[] bytes_x = getBytesInArray(sb);
		for (int k = 0; k < bytes_x.length; k++)
		{
			if (bytes_x[k] <= 0)
			{
				bytes_x[k] = (byte) (bytes_x[k] + 256 - off);
			}
			else
			{
				bytes_x[k] -= off;
			}
		}
		String tag = new String(bytes_x);
		return Integer.parseInt(tag);
	}

	public static String getString(String str, int off)
	{
		byte[] bytes_x = getBytesInArray(str);
		for (int k = 0; k < bytes_x.length; k++)
		{
			bytes_x[k] += off;
		}
		return new String(bytes_x);
	}

	public static String setBoolean(boolean flag, int off)
	{
		String str = String.valueOf(flag);
		byte[] bytes_x = str.getBytes();
		for (int k = 0; k < bytes_x.length; k++)
		{
			bytes_x[k] += off;
		}
		return Arrays.toString(bytes_x);
	}

	public static String setBooleans(boolean[][] flag, int off)
	{
		String res = "";
		for (int i = 0; i < flag.length; i++)
		{
			for (int j = 0; j < flag[i].length; j++)
			{
				res += flag[i][j] ? "1" : "0";
				// A grid {{true,false},{false}} becomes "1,0;0". Rows are joined by ";" and cells
				// by ",", with no separator after the last item.
				res += j == flag[i].length - 1 ? "" : ",";
			}
			res += i == flag.length - 1 ? "" : ";";
		}
		return Encryption(res, off);
	}

	public static String setInt(int num, int off)
	{
		String str = String.valueOf(num);
		byte[] bytes_x = str.getBytes();
		for (int k = 0; k < bytes_x.length; k++)
		{
			bytes_x[k] += off;
		}
		return Arrays.toString(bytes_x);
	}

	public static String setString(String str, int off)
	{
		byte[] bytes_x = str.getBytes();
		for (int k = 0; k < bytes_x.length; k++)
		{
			bytes_x[k] -= off;
		}
		return Arrays.toString(bytes_x);
	}
}
