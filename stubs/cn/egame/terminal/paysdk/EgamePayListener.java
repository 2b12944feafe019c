package cn.egame.terminal.paysdk;

import java.util.Map;

/**
 * Stand-in for the egame billing SDK's charge listener (cn.egame.terminal.paysdk.EgamePayListener):
 * EgamePay.pay answers through one of these with the charge's own parameters.
 */
public interface EgamePayListener {
	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorCode);

	void payCancel(Map<String, String> params);
}
