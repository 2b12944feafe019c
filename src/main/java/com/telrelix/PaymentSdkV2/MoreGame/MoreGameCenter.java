package com.telrelix.PaymentSdkV2.MoreGame;

import android.app.Activity;

/**
 * Base of the carrier's more-games centres that PaymentJoy.preEntryMenu opens.
 */
public abstract class MoreGameCenter {
	public abstract void enterGameCenter(Activity mActivity);
}
