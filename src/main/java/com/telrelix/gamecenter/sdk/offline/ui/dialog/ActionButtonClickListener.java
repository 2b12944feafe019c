package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Intent;
import android.content.IntentFilter;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.LocalizeHelper;
import com.telrelix.gamecenter.sdk.offline.SdkGlobals;
import com.telrelix.gamecenter.sdk.offline.account.ReflectInvoker;
import com.telrelix.gamecenter.sdk.offline.account.SmsReceiver;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;
import com.telrelix.gamecenter.sdk.offline.util.DeviceIdentity;
import com.telrelix.gamecenter.sdk.offline.util.DesUtil;
import com.telrelix.wxsdk.api.WXApi;

import java.util.HashMap;
import java.util.Map;

final class ActionButtonClickListener implements View.OnClickListener {
	final MailDialog dialog;
	
	ActionButtonClickListener(MailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		//2：领取奖励 3：跳转到指定链接 4：跳转到指定链接 5:跳转到指定应用市场
		//6:计费点 7:跳转指定页面 8:发送短信
		new MailReadThread(dialog).start();
		switch(dialog.mailItem.type) {
			case 1: {
				dialog.dismiss();
				SdkAPI.showMailDialog(SdkGlobals.sdkKey, dialog.callback);
				break;
			}
			case 2: {
				if(dialog.mailItem.rewarded == 1) {
					Toast.makeText(dialog.context, "已经领取奖励", Toast.LENGTH_SHORT).show();
					break;
				}
				if(null != dialog.mailItem) {
					dialog.mailItem.rewarded = 1;
				}
				if(Constants.curDeveloperType == 1) {
					SingleAPI.sendMessageToUnity("addUserItem", dialog.mailItem.value);
				}
				else if(Constants.curDeveloperType == 0) {
					ReflectInvoker.getInstance().invokeThirdStringMethod(dialog.mailItem.value);
				}
				dialog.dismiss();
				break;
			}
			case 3: {
				String url = dialog.mailItem.value;
				if("".equals(url)) {
					Toast.makeText(dialog.context, "跳转页面为空", Toast.LENGTH_SHORT).show();
				}
				else {
					ApkInstaller.openUrl(dialog.context, DeviceIdentity.getInstance(dialog.context).buildUrl(url));
					dialog.dismiss();
				}
				break;
			}
			case 4: {
				String url = dialog.mailItem.value;
				if("".equals(url)) {
					Toast.makeText(dialog.context, "跳转页面为空", Toast.LENGTH_SHORT).show();
				}
				else {
					try {
						String targetUrl = DeviceIdentity.getInstance(dialog.context).buildUrl(url);
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("isScore", "2");
						String oldRank = DesUtil.encrypt(String.valueOf(""));
						params.put("list", oldRank);
			            String newRank = DesUtil.encrypt(String.valueOf(SdkGlobals.sdkKey));
			            Log.i("oldRank", newRank);
						params.put("Scroe", newRank);
						SingleAPI.showWebViewByDialog(targetUrl, params);
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialog.dismiss();
				}
				break;
			}
			case 5: {
				String url = dialog.mailItem.value;
				if("".equals(url)) {
					Toast.makeText(dialog.context, "应用市场包名为空", Toast.LENGTH_SHORT).show();
				}
				else {
					String appName = "";
		            String appId = url;
		            boolean isSep = false;
		            if ("".equals(appId)) {
		                Toast.makeText(dialog.context, "应用包名为空", Toast.LENGTH_SHORT).show();
		            }
		            else {
		                if (appId.contains("；") || appId.contains(";")) {
		                    isSep = true;
		                }

		                if (!isSep) {
		                    Toast.makeText(dialog.context, "应用包名异常", Toast.LENGTH_SHORT).show();
		                }
		                else {
			                if (appId.contains(";")) {
			                	appName = appId.split(";")[0];
			                	appId = appId.split(";")[1];
			                }
			                else if (appId.contains("；")) {
			                	appName = appId.split("；")[0];
			                	appId = appId.split("；")[1];
			                }
			                try {
				                if ("".equals(appName) || "".equals(appId)) {
				                    Toast.makeText(dialog.context, LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_market_failed"), Toast.LENGTH_SHORT).show();
				                }
				                else {
				                	boolean isInstall = ApkInstaller.isInstalled(dialog.context, appName);
				                	if(isInstall) {
				                		dialog.dismiss();
				                		Uri uri = Uri.parse("market://details?id=" + appId);
				                		ApkInstaller.openMarket(dialog.context, uri, appName);
				                	}
				                	else {
										Toast.makeText(dialog.context, LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_download_failed"), Toast.LENGTH_SHORT).show();
				                	}
				                }
			                }
			                catch (Exception e) {
			                	e.printStackTrace();
					            Toast.makeText(dialog.context, LocalizeHelper.localize(SdkGlobals.appContext, "exit_game_market_failed"), Toast.LENGTH_SHORT).show();
			                }
		                }
		            }
					dialog.dismiss();
				}
				break;
			}
			case 6: {
				String value = dialog.mailItem.value;
				if("".equals(value)) {
					Toast.makeText(dialog.context, "计费点内容为空", Toast.LENGTH_SHORT).show();
				}
				else {
					if(Constants.curDeveloperType == 1) {
						SingleAPI.sendMessageToUnity("discount", dialog.mailItem.value);
					}
					else if(Constants.curDeveloperType == 0) {
						ReflectInvoker.getInstance().invokeSecondStringMethod(dialog.mailItem.value);
					}
					dialog.dismiss();
				}
				break;
			}
			case 7: {
				String value = dialog.mailItem.value;
				if("".equals(value)) {
					Toast.makeText(dialog.context, "跳转页面为空", Toast.LENGTH_SHORT).show();
				}
				else {
					if(Constants.curDeveloperType == 1) {
						SingleAPI.sendMessageToUnity("JumpIntoGameType", dialog.mailItem.value);
					}
					else if(Constants.curDeveloperType == 0) {
						ReflectInvoker.getInstance().invokeFourthStringMethod(dialog.mailItem.value);
					}
					dialog.dismiss();
				}
				break;
			}
			case 8: {
				String phoneMessage = dialog.mailItem.value;
				try {
		            if ("".equals(phoneMessage)) {
		                Toast.makeText(dialog.context, "短信内容为空", Toast.LENGTH_SHORT).show();
		            }
		            else {
		                if (phoneMessage.split("\\|").length == 2) {
		                    String PhoneName = phoneMessage.split("\\|")[0];
		                    String PhoneCode = phoneMessage.split("\\|")[1];

		                    IntentFilter receiverFilter = new IntentFilter();
		                    receiverFilter.addAction("com.telrelix.Order");
		                    if (MailDialog.handler == null) {
		                        MailDialog.handler = new ToastHandler(Looper.getMainLooper());
		                    }
		                    SmsReceiver receiver = new SmsReceiver(MailDialog.handler);
		                    dialog.context.registerReceiver(receiver, receiverFilter);
		                    SmsManager smsManager = SmsManager.getDefault();
		                    Intent itent = new Intent("com.telrelix.Order");
		                    PendingIntent pi = PendingIntent.getBroadcast(dialog.context, 0, itent, 0);
		                    Log.i("SendSMS", "msg:" + PhoneCode);
		                    smsManager.sendTextMessage(PhoneName, null, PhoneCode, pi, null);
		                }
		                else {
		                    Toast.makeText(dialog.context, "短信内容不正确", Toast.LENGTH_SHORT).show();
		                }
		            }
		        }
		        catch (Exception e) {
		        	e.printStackTrace();
		            Toast.makeText(dialog.context, "发送短信出现异常", Toast.LENGTH_SHORT).show();
		        }
				dialog.dismiss();
				break;
			}
			case 9: {
				String value = dialog.mailItem.value;
				if("".equals(value)) {
					Toast.makeText(dialog.context, "应用包名为空", Toast.LENGTH_SHORT).show();
				}
				else {
					boolean isInstalled = ApkInstaller.isInstalled(dialog.context, value);
					if(isInstalled) {
						ApkInstaller.launchApp(dialog.mailItem.value, dialog.context);
						dialog.dismiss();
					}
					else {
						Toast.makeText(dialog.context, "未安装该应用程序", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			case 10: {
				try {
					WXApi.shareWeiXin(dialog.context, 0);
				}
				catch(NoClassDefFoundError e) {
					e.printStackTrace();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				dialog.dismiss();
				break;
			}
			case 11: {
				if(Constants.curDeveloperType == 1) {
					SingleAPI.sendMessageToUnity("GoLuckyPanel", "");
				}
				else if(Constants.curDeveloperType == 0) {
				}
				dialog.dismiss();
				break;
			}
		}
	}
	
}
