/*
 * Reports the result of an SMS send to the given handler and then unregisters itself, so each
 * registration handles one result only.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class SmsReceiver
  extends BroadcastReceiver
{
  private Handler handler;
  
  public SmsReceiver(Handler handler)
  {
    this.handler = handler;
  }
  
  public final void onReceive(Context context, Intent intent)
  {
    int resultCode = getResultCode();
    Log.i("SendReceiver", "resultCode==>" + resultCode);
    // -1 is Activity.RESULT_OK; any other code, including an error code, is treated as a failed
    // send.
    if (resultCode == -1)
    {
      Log.i("SendReceiver", "短信已成功发送");
      Message message = new Message();
      message.obj = "短信已成功发送";
      // Success goes out as what 1 with a status text in obj; failure below uses what 0.
      message.what = 1;
      message.setTarget(this.handler);
      message.sendToTarget();
      context.unregisterReceiver(this);
    }
    else
    {
      Log.i("SendReceiver", "短信发送失败");
      Message message = new Message();
      message.obj = "对不起，发送验证短信失败";
      message.what = 0;
      message.setTarget(this.handler);
      message.sendToTarget();
      context.unregisterReceiver(this);
    }
  }
}
