package com.telrelix.PaymentSdkV2;

/**
 * The game's side of a charge: PaymentJoy calls PaymentResult with code 1 when it was paid (any other
 * code: not paid) and the adapter's fields (charge point, order number, two spare fields).
 */
public interface PaymentCb {
	void PaymentResult(int code, String[] params);
}
