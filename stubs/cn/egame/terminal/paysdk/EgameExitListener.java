package cn.egame.terminal.paysdk;

/**
 * Stand-in for the egame billing SDK's exit listener (cn.egame.terminal.paysdk.EgameExitListener):
 * EgamePay.exit calls exit() when the player confirms leaving, cancel() when they stay.
 */
public interface EgameExitListener {
	void exit();

	void cancel();
}
