/*
 * Click handler that dismisses its DrawActivityDialog; the dialog attaches it to its close image,
 * so the dialog's dismiss override also updates the per-reward close counter.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class DismissClickListener3 implements android.view.View.OnClickListener
{
	final DrawActivityDialog owner;

    DismissClickListener3(DrawActivityDialog dialog)
    {
       super();
       owner = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        owner.dismiss();
    }
}
