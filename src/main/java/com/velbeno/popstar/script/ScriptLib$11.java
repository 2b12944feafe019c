/*
 * Fetches the battle count on its own thread, falling back to "0" if the call throws, hands it to
 * ScriptLib and then clears getbattlenum.
 */
package com.velbeno.popstar.script;

import com.velbeno.popstar.SeiverData;

class ScriptLib$11 extends Thread {
	public void run() {
		String battleNum = "0";
		try {
			battleNum = SeiverData.getUserMsgList();
		} catch (Exception e) {
		}
		ScriptLib.updateBattleNum(battleNum + "");
		ScriptLib.getbattlenum = false;
	}
}
