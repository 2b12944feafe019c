/*
 * Declares an empty final class with no fields or methods.
 */
package com.garrilio.lib;

public final class EmptyHolder {
}
