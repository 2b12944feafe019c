/*
 * Exposes the Android drawable resource id of the icon as a constant.
 */
package com.garrilio.lib;

public final class ResIds {

    public final static int ICON_RES_ID = R.drawable.icon;

}
