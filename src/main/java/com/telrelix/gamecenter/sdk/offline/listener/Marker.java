/*
 * Empty interface with no methods; it serves only as a type.
 */
package com.telrelix.gamecenter.sdk.offline.listener;

public interface Marker {

}
