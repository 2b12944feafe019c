/*
 * Handles the exit dialog's RATE button by showing a short toast and dismissing the dialog, so the
 * app keeps running, unlike the YES path.
 */
package com.h.a.z.u;

import android.content.DialogInterface;
import android.widget.Toast;

import com.h.a.z.u.ad.AdListener;

final class RateClickListener implements DialogInterface.OnClickListener {
	RateClickListener(ExitDialog ref, AdListener listener) {
		this.exitDialog = ref;
		this.adListener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// The activity is reached through the exit dialog's owner, the AdManager that posted it.
		Toast.makeText(this.exitDialog.owner.activity, "RATE button pressed", Toast.LENGTH_SHORT).show();
		dialog.dismiss();
		if (this.adListener != null) {
			AdListener listener = this.adListener;
		}

	}

	final ExitDialog exitDialog;
	private final AdListener adListener;
}
