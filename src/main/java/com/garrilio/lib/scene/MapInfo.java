/*
 * Holds the resource name that SceneObject.attach uses to build a sprite.
 */
package com.garrilio.lib.scene;

public final class MapInfo {
	/*
	 * 资源名称
	 */
	public String name;
	
}
