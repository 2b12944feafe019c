package mm.yp.purchasesdk.fingerprint;

/**
 * Stand-in for the MM billing SDK's fingerprint library (mm.yp.purchasesdk.fingerprint.IdentifyApp):
 * the transaction id is its parts (time, phone, price, order key, channel, IMEI, IMSI) joined in order.
 */
public class IdentifyApp {
	public static String generateTransactionID(String time, String phone, String price,
			String orderKey, String channel, String imei, String imsi) {
		return time + phone + price + orderKey + channel + imei + imsi;
	}
}
