/*
 * Empty interface that AdManager implements; it declares no methods.
 */
package com.h.a.z.u.ad;

public interface IAd{
}
