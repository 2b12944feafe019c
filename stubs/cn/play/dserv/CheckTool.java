package cn.play.dserv;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the egame device-service check tool (cn.play.dserv.CheckTool). The service it reports
 * to cannot be had here: init() only notes the game's channel pair in the log; it confirms nothing.
 */
public class CheckTool {
	private static final String TAG = "CheckTool";

	public static void init(Activity activity, String channelId, String egameChannel) {
		Log.i(TAG, activity.getPackageName() + " channel " + channelId + ", egame channel "
				+ egameChannel);
	}
}
