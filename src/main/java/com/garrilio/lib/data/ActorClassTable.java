package com.garrilio.lib.data;

/**
 * Class flags of the actor classes (Component.FL_CLASS_*), indexed by a component's
 * actorClassSceneId.
 */
public final class ActorClassTable {
	public static int[] flags = new int[0];
}
