/*
 * Pairs a value with a public reference count that starts at 1.
 */
package com.garrilio.lib.component;

public final class SharedRef {
	public SharedRef(Object obj) {
		this.value = obj;
		this.refCount++;
	}

	public int refCount;
	public Object value;

}
