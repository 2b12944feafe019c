package com.h.a.z.u.df;

/**
 * Stand-in for the ad service's setting names (PluginConfig.SETTING_IDX): the one setting the
 * ad helper reads.
 */
public enum PluginConfig$SETTING_IDX {
    FREECOIN
}
