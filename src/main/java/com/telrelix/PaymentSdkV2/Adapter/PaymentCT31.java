/*
 * Connects the EgamePay SMS billing library to the PaymentPayImp interface. initPay stores the
 * context, ids and callback and starts the library and CheckTool. It must run before Pay, because
 * Pay casts the stored context to an Activity and reports through the stored callback. Pay moves
 * to the UI thread, asks the library to bill the item alias, and turns each outcome into one
 * InnerResult call plus a toast. The lifecycle hooks do nothing.
 */
package com.telrelix.PaymentSdkV2.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentCT31 extends PaymentPayImp
{
	public static String smsdec = "";

	private Context mContext = null;
	private String mChannelId = null;
	private String mCpId = null;
	private PaymentInnerCb mCb = null;
	private String TAG = "PaymentCT";
	private String payAlias = "";

	/**
	 * Rebuilt for each outcome with four entries: the charge point, then the order id on success
	 * or an empty string otherwise, then two empty strings.
	 */
	private ArrayList<String> cbParam;
	/**
	 * Set on the UI thread when a payment starts and read by that payment's listener callbacks.
	 */
	String chargePoint = "";
	String smsprice = "";

	@Override
	public boolean initPay(Context mContext, String mCpId, String mChannelId, PaymentInnerCb mCb)
	{

		this.mContext = mContext;
		this.mChannelId = mChannelId;
		this.mCpId = mCpId;
		this.mCb = mCb;
		// The channel id must be numeric, or parseInt throws before any library setup runs; it is
		// later passed on as cnl + "", so "007" reaches CheckTool as "7".
		int cnl = Integer.parseInt(mChannelId);

		// Used only when the package lookup throws NameNotFoundException; a missing EGAME_CHANNEL
		// key yields Bundle.getInt's default of 0 instead.
		int egameChannel = 10000000;
		try
		{
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(
					mContext.getPackageName(), PackageManager.GET_META_DATA);
			egameChannel = appInfo.metaData.getInt("EGAME_CHANNEL");
		} catch (PackageManager.NameNotFoundException e)
		{
		}
		// The context must be an Activity, or this cast throws ClassCastException.
		EgamePay.init((Activity) this.mContext);
		
		CheckTool.init((Activity) mContext, cnl + "", egameChannel + "");

		return true;
	}

	@Override
	public void Final()
	{
	}

	@Override
	public void doStart()
	{
	}

	@Override
	public void doStop()
	{
	}

	@Override
	public void doDestroy()
	{
	}

	/**
	 * price: 以逗号分隔，第一项为道具别名，第二项为提示中显示的道具名
	 * */
	@Override
	public void Pay(final String itemId, final String price,
			final String chargeIndex, final String... reserves)
	{
		// With a null chargeIndex nothing is billed and no InnerResult callback fires; the call is
		// only logged.
		if (chargeIndex != null)
		{
			((Activity) this.mContext).runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					chargePoint = chargeIndex;

					// price is expected as "alias,displayName": the first part goes to the library
					// and the second appears in every toast.
					final String[] gameInfo = price.split(",");
					HashMap<String, String> gameMap = new HashMap<String, String>();
					gameMap.put("toolsAlias", gameInfo[0]);
					gameMap.put("priority", "sms");

					EgamePay.pay((Activity) mContext, gameMap, new EgamePayListener()
					{
						public void paySuccess(Map<String, String> map)
						{
							cbParam = new ArrayList<String>();
							cbParam.add(chargePoint);
							cbParam.add(reserves[1]);//传入当前的计费点的订单号
							cbParam.add("");
							cbParam.add("");
							// Success reports code 1; the failure and cancel callbacks below both
							// report 2, so only the toast text tells them apart.
							mCb.InnerResult(1, cbParam);
							Toast.makeText(((Activity) mContext),
									"道具(" + gameInfo[1] + ")支付成功。",
									Toast.LENGTH_LONG).show();
						}

						public void payFailed(Map<String, String> map,
								int errorInt)
						{
							cbParam = new ArrayList<String>();
							cbParam.add(chargePoint);
							cbParam.add("");
							cbParam.add("");
							cbParam.add("");
							mCb.InnerResult(2,
									cbParam);
							Toast.makeText(((Activity) mContext),
									"道具(" + gameInfo[1] + ")支付失败：" + errorInt,
									Toast.LENGTH_LONG).show();
						}

						public void payCancel(Map<String, String> map)
						{
							cbParam = new ArrayList<String>();
							cbParam.add(chargePoint);
							cbParam.add("");
							cbParam.add("");
							cbParam.add("");
							mCb.InnerResult(2,
									cbParam);
							Toast.makeText(((Activity) mContext),
									"道具(" + gameInfo[1] + ")支付操作被取消。",
									Toast.LENGTH_LONG).show();
						}
					});
				}
			});
		}
		else
		{
			Log.i(TAG, "chargeIndex is null");
		}
	}
}
