/*
 * Holds a shared list of components that are painted each frame and removed and disposed once
 * their AnimationActor reports complete.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.AnimationActor;
import com.garrilio.lib.component.Component;

import java.util.ArrayList;

public class SpineManagerAni {
	public static ArrayList spinemanagerani = new ArrayList();

	public static void Paint(SpriteBatch g) {
		synchronized (spinemanagerani) {
			// Walking backwards lets remove(i) run without skipping the next element. Components
			// added with addSpine go to the end of the list.
			for (int i = spinemanagerani.size() - 1; i >= 0; i--) {
				Component comp = (Component) spinemanagerani.get(i);
				comp.paint(g);
				if (((AnimationActor) comp.texture).isComplete()) {
					spinemanagerani.remove(i);
					comp.dispose();
				}
			}
		}
	}

	public static void addSpine(Component comp) {
		spinemanagerani.add(comp);
	}
}
