/*
 * Decides whether to clean memory after CheckApkThread supplies the server's level and mode. When
 * the level is 1 and available memory is under 256 MB, it either starts MemoryCleanService at once
 * or posts to a main-thread handler that asks the user first.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.memory.MemoryCleanService;

public final class MemoryCleaner
{
  private static MemoryCleaner instance = null;
  /**
   * Static so ConfirmClickListener can start the service; it is set only when the single instance
   * is built.
   */
  static Context context = null;
  private static Handler handler;
  private int level;
  private int mode;
  
  private MemoryCleaner(Context ctx, int level, int mode)
  {
    this.level = level;
    this.mode = mode;
    context = ctx;
  }
  
  public static MemoryCleaner getInstance(Context ctx, int level, int mode)
  {
    if (instance == null) {
      instance = new MemoryCleaner(ctx, level, mode);
    }
    return instance;
  }
  
  public final void clean()
  {
    // Only level 1 does anything; 0 and every other value skip the check.
    if ((this.level != 0) && (this.level == 1))
    {
      ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
      ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
      activityManager.getMemoryInfo(memoryInfo);
      // Bytes to MB. Example: 300,000,000 bytes / 1,048,576 = 286, so nothing happens; 200,000,000
      // gives 190, which is below 256.
      long availableMb = memoryInfo.availMem / 1048576L;
      Log.i("MemoryClean", "系统剩余内存:" + availableMb + "M");
      if (availableMb < 256L) {
        // Mode 1 asks the user first; mode 0 and any other value start the service without asking.
        if (this.mode == 0)
        {
          Intent intent = new Intent(context, MemoryCleanService.class);
          context.startService(intent);
        }
        else if (this.mode == 1)
        {
          // ask the user on the main thread before cleaning
          if (handler == null) {
            // The dialog must be shown from the main thread, while clean is called from
            // CheckApkThread, so messages go to a handler on the main looper.
            handler = new MemoryCleanHandler(Looper.getMainLooper());
          }
          handler.sendEmptyMessage(1);
        }
        else
        {
          Intent intent = new Intent(context, MemoryCleanService.class);
          context.startService(intent);
        }
      }
    }
  }
}
