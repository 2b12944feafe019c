/*
 * Reads name/id pairs from the internal JSON file particle/particlegroups into a static list, then
 * maps a numeric id back to its group name by linear search, returning null when none matches.
 */
package com.garrilio.lib.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

public final class ParticleGroups {
	
	private static ArrayList groups = new ArrayList();
	
	public static String findGroupName(int groupId) {
		for (Object i : groups) {
			String[] a = (String[])i;
			// Ids are kept as strings and parsed again on each lookup.
			int id = Integer.parseInt(a[1]);
			if (id == groupId) return a[0];
		}
		return null;
	}
	
	public static void loadGroups() {
		if (Gdx.files.internal("particle/particlegroups").exists()) {
			JsonReader json = new JsonReader();
			try {
				JsonValue data = json.parse(Gdx.files.internal("particle/particlegroups")).get("groups");
				for(int i=0; i<data.size; i++)
					groups.add(new String[]{data.get(i).getString("name"), data.get(i).getString("id")});
			} catch (Exception e) { e.printStackTrace(); }
		}
	}
	
}
