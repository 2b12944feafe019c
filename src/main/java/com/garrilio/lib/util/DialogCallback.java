/*
 * Marker type for dialog listeners; it declares no methods.
 */
package com.garrilio.lib.util;

public interface DialogCallback {
}
