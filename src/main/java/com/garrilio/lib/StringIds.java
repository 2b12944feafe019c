package com.garrilio.lib;

/**
 * String resource ids of the dialog buttons, read from the app's R class.
 */
public final class StringIds {
	public final static int yes = R.string.yes;
	public final static int no = R.string.no;
	public final static int cancel = R.string.cancel;
	public final static int ok = R.string.ok;
	public final static int retry = R.string.retry;
}
