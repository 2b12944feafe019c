/*
 * Owns every DropBox made by addDropBox, draws each one every frame, and disposes each one once
 * its ani flag turns false. isClear reports when none are left.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class DropBoxAni {
	private ArrayList dropBoxManager = new ArrayList();

	public void _Paint(SpriteBatch g) {
		// Reverse order lets removal inside the loop happen without skipping entries.
		for (int i = dropBoxManager.size() - 1; i >= 0; i--) {
			DropBox temp = (DropBox)dropBoxManager.get(i);
			if (temp != null) {
				temp.paint(g);
				if (!temp.ani) {
					dropBoxManager.remove(temp);
					temp.dispose();
				}
			}
		}
	}

	public void addDropBox(float x, float y, int spriteIndex, int frame, float ange, int style) {

		DropBox db = new DropBox(x, y, spriteIndex, frame, ange, style);
		dropBoxManager.add(db);
	}

	public void dispose() {
		for (int i = dropBoxManager.size() - 1; i >= 0; i--) {
			DropBox db = (DropBox)dropBoxManager.get(i);
			if (db != null) {
				dropBoxManager.remove(db);
				db.dispose();
			}
		}
		dropBoxManager.clear();
		// The list becomes null, so _Paint and isClear must not be called after dispose.
		dropBoxManager = null;
	}

	public boolean isClear() {
		return dropBoxManager.size() <= 0;

	}
}
