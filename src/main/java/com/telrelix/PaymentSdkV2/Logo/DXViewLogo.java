/*
 * Shows an exit prompt when showLoge is called. bl_reserve1 decides whether the EgamePay exit
 * dialog is used or a custom confirmation dialog. sendState publishes the result statically for
 * getIsSUC: -1 means pending, 1 means exit confirmed through the library and 0 means cancelled.
 * Confirming on either path runs runExitTask, finishes the activity and ends the process with
 * System.exit(0).
 */
package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

public class DXViewLogo extends AbsLogo
{
	private static final String TAG = "CMViewLogo";

	private Activity mActivity;
	private Context mContext;
	public static int sendState = -1;
	public static boolean isexit = false;

	public static int getIsSUC()
	{
		return sendState;
	}

	public boolean canExit = true;

	private void showLogos()
	{
		Log.e(TAG, "canExit" + canExit);
		// Reset before each prompt so that getIsSUC does not return the previous prompt's answer
		// while the new one is open.
		sendState = -1;
		if (canExit)
		{
			Log.e(TAG, "canExit is true");
			EgamePay.exit(mActivity, new EgameExitListener()
			{

				@Override
				public void exit()
				{
					sendState = 1;
					runExitTask();
					mActivity.finish();
					System.exit(0);
				}

				@Override
				public void cancel()
				{
					sendState = 0;
				}
			});
		}
		else
		{
			Log.e(TAG, "canExit is false");
			// Keeps repeated calls from stacking dialogs; the flag is set after show and cleared
			// only by the negative button, since confirming ends the process.
			if (!isShownExit)
			{
				// Non-cancelable, and with outside touches disabled below, so only the two buttons
				// can close it and isShownExit stays accurate.
				AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
						.setCancelable(false)
						.setTitle("退出")
						.setMessage("是否确定退出？")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{
										// Only the custom dialog records this online log before
										// exiting; the library exit path does not, and this path
										// leaves sendState at -1.
										SdkAPI.addOnlineLog();
										runExitTask();
										mActivity.finish();
										System.exit(0);
									}
								})
						.setNegativeButton("返回",
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{
										sendState = 0;
										dialog.dismiss();
										isShownExit = false;
									}
								}).create();
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.show();
				isShownExit = true;
			}
		}
	}

	private boolean isShownExit = false;

	@Override
	public void showLoge(Activity context)
	{
		mActivity = context;
		// "0" selects the library's exit dialog; any other value selects the custom confirmation
		// dialog.
		if (bl_reserve1.equals("0"))
		{
			canExit = true;
		}
		else
		{
			canExit = false;
		}
		showLogos();
	}
}
