/*
 * Declares a class holding one private cloud component field.
 */
package com.velbeno.popstar.ani;

import com.garrilio.lib.component.Component;

public class LevelCloudAni {
	private Component cloud;
}
