package com.telrelix.PaymentSdkV2;

/**
 * One charge the game asks PaymentJoy for: the number of its charge point in the SDK's settings
 * (joy_config.chg, "charge").
 */
public class PaymentParam {
	final int chargeId;

	public PaymentParam(int chargeId) {
		this.chargeId = chargeId;
	}
}
