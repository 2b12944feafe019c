/*
 * Empty marker type that PagedView stores as its page listener.
 */
package com.garrilio.lib.ui;

public interface PageListener
{
}
