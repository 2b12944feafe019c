/*
 * Handles a tap on the dialog's close button by calling SdkAPI.showInitAdByPositionT(0) and then
 * dismissing the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class CloseClickListener
  implements View.OnClickListener
{
  final AdDialog adDialog;

  CloseClickListener(AdDialog adDialog)
  {
    this.adDialog = adDialog;
  }

  @Override
  public final void onClick(View v)
  {
    SdkAPI.showInitAdByPositionT(0);
    adDialog.dismiss();
  }
}
