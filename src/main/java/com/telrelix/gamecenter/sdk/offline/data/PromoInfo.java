package com.telrelix.gamecenter.sdk.offline.data;

/**
 * Plain public-field holder for a promotion's id, name, icon, kind, extra text and URL.
 */
public final class PromoInfo
{
    public int id;
    public String name;
    public String icon;
    public int kind;
    public String extra;
    public String url;
}
