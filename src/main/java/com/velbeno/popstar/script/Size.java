/*
 * Mutable width and height pair whose set method updates both at once.
 */
package com.velbeno.popstar.script;

public class Size {
	public int width;
	public int height;

	public void set(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
