/*
 * Click handler that closes its TitleBarDialog; that dialog attaches it to the close icon in its
 * title bar.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class CloseClickListener3 implements android.view.View.OnClickListener{
	 final TitleBarDialog owner;
	 CloseClickListener3(TitleBarDialog dialog)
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
