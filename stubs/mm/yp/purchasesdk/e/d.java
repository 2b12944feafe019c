package mm.yp.purchasesdk.e;

import android.util.Log;

/**
 * Stand-in for the MM billing SDK's log helper (mm.yp.purchasesdk.e.d): writes to the Android log
 * while c's log switch is on; the level counts up from debug (0 debug, 1 info, 2 warn, 3 error).
 */
public class d {
	public static void a(String tag, String msg) {
		a(0, tag, msg);
	}

	public static void a(int level, String tag, String msg) {
		if (c.b()) {
			Log.println(Log.DEBUG + level, tag, msg);
		}
	}
}
