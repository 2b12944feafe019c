/*
 * Builds and shows the "EXIT" dialog on the owner's activity when run on the UI thread. YES goes
 * to YesClickListener, and RATE, the negative button, goes to RateClickListener.
 */
package com.h.a.z.u;

import android.app.AlertDialog;

import com.h.a.z.u.ad.AdListener;

final class ExitDialog implements Runnable {
	ExitDialog(AdManager ref) {
		this.owner = ref;
		this.adListener = null;
	}

	@Override
	public final void run() {
		(new AlertDialog.Builder(this.owner.activity)).setTitle("EXIT").setMessage("Are you sure?").setPositiveButton("YES", new YesClickListener(this)).setNegativeButton("RATE", new RateClickListener(this, this.adListener)).show();
		if (this.adListener != null) {
			AdListener listener = this.adListener;
		}

	}

	private final AdListener adListener;
	final AdManager owner;
}
