/*
 * Handles the continue dialog's single button by showing a short "continue" toast on the activity
 * reached through parent.owner, then dismissing the dialog.
 */
package com.h.a.z.u;

import android.content.DialogInterface;
import android.widget.Toast;

import com.h.a.z.u.ad.AdListener;

final class ContinueClickListener implements DialogInterface.OnClickListener {
	ContinueClickListener(ContinueAdDialog ref, AdListener listener) {
		this.parent = ref;
		this.adListener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// The toast is shown before dismiss, using the same activity the dialog was built on.
		Toast.makeText(this.parent.owner.activity, "continue", Toast.LENGTH_SHORT).show();
		dialog.dismiss();
		if (this.adListener != null) {
			AdListener listener = this.adListener;
		}

	}

	private final AdListener adListener;
	final ContinueAdDialog parent;
}
