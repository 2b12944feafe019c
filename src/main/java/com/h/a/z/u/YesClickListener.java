/*
 * Handles the exit dialog's YES button by showing a toast, finishing the activity and then ending
 * the whole process.
 */
package com.h.a.z.u;

import android.content.DialogInterface;
import android.widget.Toast;

final class YesClickListener implements DialogInterface.OnClickListener {
	YesClickListener(ExitDialog ref) {
		this.exitDialog = ref;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		Toast.makeText(this.exitDialog.owner.activity, "YES button pressed", Toast.LENGTH_SHORT).show();
		// finish comes before System.exit(0), which ends the process along with every other
		// activity.
		this.exitDialog.owner.activity.finish();
		System.exit(0);
	}

	final ExitDialog exitDialog;
}
