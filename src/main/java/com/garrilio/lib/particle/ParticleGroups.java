package com.garrilio.lib.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ap;
import com.badlogic.gdx.utils.aq;

import java.util.ArrayList;

public final class ParticleGroups {
	
	/**
	 * Each entry is String[]{name, id}. Lookup is linear and the first match wins.
	 */
	private static ArrayList groups = new ArrayList();
	
	public static String findGroupName(int groupId) {
		for (Object i : groups) {
			String[] a = (String[])i;
			// The id is parsed on each lookup. A non-numeric id throws NumberFormatException.
			int id = Integer.parseInt(a[1]);
			if (id == groupId) return a[0];
		}
		return null;
	}
	
	public static void loadGroups() {
		// With no groups file, the list stays empty and every lookup returns null. Each call
		// appends, so loading twice duplicates entries.
		if (Gdx.files.b("particle/particlegroups").e()) {
			ap json = new ap();
			try {
				aq data = json.a(Gdx.files.b("particle/particlegroups")).c("groups");
				for(int i=0; i<data.c(); i++)
					groups.add(new String[]{data.a(i).d("name"), data.a(i).d("id")});
			} catch (Exception e) { e.printStackTrace(); }
		}
	}
	
}
