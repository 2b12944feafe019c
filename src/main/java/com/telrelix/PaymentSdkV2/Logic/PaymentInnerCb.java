package com.telrelix.PaymentSdkV2.Logic;

import java.util.ArrayList;

/**
 * How a carrier adapter (PaymentPayImp) reports a charge to PaymentJoy: code 1 paid, 2 not paid;
 * params: charge point, order number, then two spare fields.
 */
public interface PaymentInnerCb {
	void InnerResult(int code, ArrayList<String> params);
}
