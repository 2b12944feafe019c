/*
 * Empty marker interface; the dialog and click-listener classes hold a field of this type.
 */
package com.h.a.z.u.ad;

public interface AdListener{
}
