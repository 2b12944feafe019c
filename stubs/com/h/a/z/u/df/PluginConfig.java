package com.h.a.z.u.df;

import org.json.JSONObject;

/**
 * Stand-in for the ad service's configuration (com.h.a.z.u.df.PluginConfig). The service sends
 * its settings as a JSON object; none is sent here, so the configuration is empty and every
 * setting reads 0.
 */
public class PluginConfig {

    private static final JSONObject config = new JSONObject();

    /** The setting's value, named in lower case in the configuration; 0 when it is not set. */
    public static int getSetting(PluginConfig$SETTING_IDX idx) {
        return config.optInt(idx.name().toLowerCase(), 0);
    }

    public static JSONObject getConfig() {
        return config;
    }
}
