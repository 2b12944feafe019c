/*
 * Lets the ActivityMonitor close the dialog: its onDismiss simply calls AdDialog.dismiss().
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.DismissCallback;

final class DialogDismissCallback
  implements DismissCallback
{
  final AdDialog adDialog;

  DialogDismissCallback(AdDialog adDialog)
  {
    this.adDialog = adDialog;
  }

  @Override
  public final void onDismiss()
  {
    adDialog.dismiss();
  }
}
