/*
 * Loads the pack list, personal data and center key data in that order on its own thread; an
 * exception skips the remaining steps.
 */
package com.velbeno.popstar.script;

import com.velbeno.popstar.PersonalData;

class ScriptLib$1 extends Thread {
	public void run() {
		try {
			ScriptLib.getPackListLine();
			PersonalData.getPersonData();
			ScriptLib.getCenterKeyData();
		} catch (Exception e) {
			
		}
	}
}
