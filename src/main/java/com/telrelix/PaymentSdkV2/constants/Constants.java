/*
 * Shared mutable static fields: a date string that starts as null, and log and current month and
 * day counters.
 */
package com.telrelix.PaymentSdkV2.constants;

public class Constants {
	public static String DATATIME = null;
	// 日志上传需要的纪录
	public static int curLogMonth;
	public static int curLogToday;

	public static int curMonth;
	public static int curToday;

}
