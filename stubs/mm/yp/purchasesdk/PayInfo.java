package mm.yp.purchasesdk;

/**
 * Stand-in for the MM billing SDK's order information (mm.yp.purchasesdk.PayInfo). No MM billing
 * service answers here, so no item is ever being bought: its price is 0.
 */
public class PayInfo {
	public static int getItemPrice() {
		return 0;
	}
}
