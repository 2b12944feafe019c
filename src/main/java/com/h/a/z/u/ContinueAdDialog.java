/*
 * Builds and shows the "CONTINUE ADS" dialog on the owner's activity when posted to the UI thread,
 * with one button handled by ContinueClickListener.
 */
package com.h.a.z.u;

import android.app.AlertDialog;

import com.h.a.z.u.ad.AdListener;

final class ContinueAdDialog implements Runnable {
	ContinueAdDialog(AdManager ref) {
		this.owner = ref;
		this.adListener = null;
	}

	@Override
	public final void run() {
		// owner.activity was set by showAd just before this task was posted.
		new AlertDialog.Builder(this.owner.activity).setTitle("CONTINUE ADS").setMessage("ad content!").setPositiveButton("continue", new ContinueClickListener(this, this.adListener)).show();
		if (this.adListener != null) {
			AdListener listener = this.adListener;
		}
	}

	private final AdListener adListener;
	final AdManager owner;
}
