/*
 * Keeps a shared static list of components that Paint draws every frame. Paint drops a component
 * once its texture becomes null, and dispose disposes every component and empties the list.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.component.Component;

import java.util.ArrayList;

public class WordAni {
static ArrayList wordlist =new ArrayList();
	public static void Paint(SpriteBatch batch) {
		// Walks backwards so that remove(r) does not shift any entries that have not been visited
		// yet.
		for(int r=wordlist.size()-1;r>=0;r--){
			if(((Component) wordlist.get(r)).texture!=null)
			((Component) wordlist.get(r)).paint(batch);
			else wordlist.remove(r);
		}
	}
	public static void dispose() {
		for(int r=wordlist.size()-1;r>=0;r--){
			if(((Component) wordlist.get(r)).texture!=null)
			((Component) wordlist.get(r)).dispose();
			wordlist.remove(r);
		}
	}
	public static void init(Component word) {
		wordlist.add(word);
	}


}
