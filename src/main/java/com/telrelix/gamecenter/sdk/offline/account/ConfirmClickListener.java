/*
 * Starts MemoryCleanService with the context held in MemoryCleaner.context when the low-memory
 * dialog's confirm button is pressed; the handler argument is not kept.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.telrelix.gamecenter.sdk.offline.memory.MemoryCleanService;

final class ConfirmClickListener
  implements DialogInterface.OnClickListener
{
  ConfirmClickListener(MemoryCleanHandler handler) {}
  
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent(MemoryCleaner.context, MemoryCleanService.class);
    MemoryCleaner.context.startService(intent);
  }
}
