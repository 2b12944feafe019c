package com.telrelix.PaymentSdkV2.Adapter;

import android.content.Context;

import com.telrelix.PaymentSdkV2.Logic.PaymentInnerCb;

/**
 * Base of the carrier billing adapters that PaymentJoy drives (PaymentCT31: China Telecom).
 */
public abstract class PaymentPayImp {
	public abstract boolean initPay(Context mContext, String mCpId, String mChannelId,
			PaymentInnerCb mCb);

	public abstract void Final();

	public abstract void doStart();

	public abstract void doStop();

	public abstract void doDestroy();

	/**
	 * price: the item's alias and its shown name, comma-separated; chargeIndex: the charge point;
	 * reserves: the channel, then the charge's order number.
	 */
	public abstract void Pay(String itemId, String price, String chargeIndex, String... reserves);
}
