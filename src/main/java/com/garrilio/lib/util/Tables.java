/*
 * Holds design screen size, frame rate and derived center point as mutable statics, plus
 * fixed-point lookup tables filled once when the class loads.
 */
package com.garrilio.lib.util;

// Trigonometric lookup tables in fixed point, scaled by 4096.
public final class Tables {
	public static int designWidth = 480;
	public static int designHeight = 854;
	public static int frameRate = 60;
	/**
	 * Computed once at class load from the initial values, 240 and 427; assigning designWidth or
	 * designHeight later leaves them unchanged.
	 */
	public static int centerX = designWidth >> 1;
	public static int centerY = designHeight >> 1;
	public static short[] sinTableCoarse;
	public static short[] sinTable;
	public static short[] cosTable;

	static {
		// 33 entries rising from 0 to 4095, with steps that grow toward the end.
		sinTableCoarse = new short[] {
            0, 100, 201, 302, 403,
            505, 607, 710, 814, 919,
            1025, 1133, 1242, 1353, 1465,
            1580, 1696, 1815, 1937, 2061,
            2189, 2320, 2455, 2593, 2736,
            2884, 3037, 3196, 3361, 3533,
            3712, 3899, 4095
        };

        // 65 entries from 0 up to 4096.
        sinTable = new short[] {
            0, 100, 200, 301, 401, 501, 601, 700, 799, 897, 995, 1092, 1189, 1284, 1379,
            1474, 1567, 1659, 1751, 1841, 1930, 2018, 2105, 2191, 2275, 2358, 2439, 2519,
            2598, 2675, 2750, 2824, 2896, 2966, 3034, 3101, 3166, 3229, 3289, 3348, 3405,
            3460, 3513, 3563, 3612, 3658, 3702, 3744, 3784, 3821, 3856, 3889, 3919, 3947,
            3973, 3996, 4017, 4035, 4051, 4065, 4076, 4084, 4091, 4094, 4096
        };

        // Holds sinTable's 65 entries in reverse order, from 4096 down to 0.
        cosTable = new short[] {
            4096, 4094, 4091, 4084, 4076, 4065, 4051, 4035, 4017, 3996, 3973, 3947, 3919, 3889, 3856,
            3821, 3784, 3744, 3702, 3658, 3612, 3563, 3513, 3460, 3405, 3348, 3289, 3229, 3166,
            3101, 3034, 2966, 2896, 2824, 2750, 2675, 2598, 2519, 2439, 2358, 2275, 2191, 2105,
            2018, 1930, 1841, 1751, 1659, 1567, 1474, 1379, 1284, 1189, 1092, 995, 897, 799,
            700, 601, 501, 401, 301, 200, 100, 0
        };
	}
}
