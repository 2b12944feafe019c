/*
 * Empty interface; AdManager.setListener stores an instance of it.
 */
package com.h.a.z.u.callback;

public interface AdCallback {
}
