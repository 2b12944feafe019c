package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;

/**
 * Base of the carrier's exit screens that PaymentJoy.preExitGame shows.
 */
public abstract class AbsLogo {
	/** "0": the carrier SDK shows its own exit dialog; anything else: the logo's own dialog. */
	public String bl_reserve1 = "0";

	/** The game's work once the player confirms leaving, run before the process ends. */
	public Runnable exitTask = null;

	protected void runExitTask() {
		if (exitTask != null) {
			exitTask.run();
		}
	}

	public abstract void showLoge(Activity context);
}
