package com.garrilio.lib.component;

import java.util.Comparator;

/**
 * Orders components by layer (z), lowest first.
 */
final class ComponentComparator implements Comparator {
	@Override
	public final int compare(Object x, Object y) {
		return ((Component) x).z - ((Component) y).z;
	}
}
