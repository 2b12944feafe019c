/*
 * Runs on the looper it is given (the main looper, from MemoryCleaner) and turns message 1 into a
 * dialog that cannot be dismissed by touching outside it or by cancelling. Confirming starts the
 * memory-clean service; the negative button only closes the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;

final class MemoryCleanHandler
  extends Handler
{
  MemoryCleanHandler(Looper looper)
  {
    super(looper);
  }
  
  public final void handleMessage(Message message)
  {
    // Only what == 1, the value MemoryCleaner sends, shows the dialog; other messages are ignored.
    if (message.what == 1)
    {
      AlertDialog dialog = new AlertDialog.Builder(SdkGlobals.appContext).setTitle("警告").setMessage("内存低于256M,是否清空内存").setPositiveButton(LocalizeHelper.localize(SdkGlobals.appContext, "lab_confirm"), new ConfirmClickListener(this)).setNegativeButton(LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_cancel"), null).create();
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      dialog.show();
    }
  }
}
