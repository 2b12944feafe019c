/*
 * Holds a pet's active, locked and level integers and converts them to and from a JSON string.
 * readPet fills only the keys that are present, and writePet emits all three.
 */
package com.velbeno.popstar.obj;

import org.json.JSONException;
import org.json.JSONObject;

public class Pet {

	private int active;
	private int level;
	private int locked;

	private int actorIndex;

	private int additionIndex;

	public Pet(int index) {
		actorIndex = index;
	}

	/**
	 * Returns 0 regardless of any pet state.
	 */
	public static int getPetAddition() {
		return 0;
	}

	public int getActivePro() {
		return active;
	}

	public int getLevelPro() {
		return level;
	}

	public int getLockedPro() {
		return locked;
	}

	/**
	 * On malformed JSON it prints the stack trace and returns; fields read before the failing key
	 * keep their new values.
	 */
	public void readPet(String dataIndex) {
		try {
			JSONObject jo_getall = new JSONObject(dataIndex);
			if (jo_getall.has("active")) {
				active = jo_getall.getInt("active");
			}
			if (jo_getall.has("locked")) {
				locked = jo_getall.getInt("locked");
			}
			if (jo_getall.has("level")) {
				level = jo_getall.getInt("level");
			}
			return;
		} catch (JSONException jo_e) {
			jo_e.printStackTrace();
			return;
		}
	}

	public void setActivePro(int i) {
		active = i;
	}

	public void setLevelPro(int i) {
		level = i;
	}

	public void setLockedPro(int i) {
		locked = i;
	}

	/**
	 * Any JSONException is printed, and whatever was put so far is still returned.
	 */
	public String writePet() {

		JSONObject jo_getall = new JSONObject();
		try {
			jo_getall.put("active", active);
			jo_getall.put("locked", locked);
			jo_getall.put("level", level);
		} catch (JSONException jo_e1) {
			jo_e1.printStackTrace();
		}
		return jo_getall.toString();
	}

}
