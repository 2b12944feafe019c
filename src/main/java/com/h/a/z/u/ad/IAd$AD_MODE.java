/*
 * Ad display modes, each carrying an integer code (1 or 2) with lookups between code and constant.
 */
package com.h.a.z.u.ad;

public enum IAd$AD_MODE {
    BANNER(1),
    INTERSTITIAL(2);
    private int mode;

    IAd$AD_MODE(int mode) {
        this.mode = mode;
    }

    public final int getMode() {
        return mode;
    }

    /**
     * Overloads the built-in valueOf(String); 1 gives BANNER, and any other value, such as 0 or 7,
     * falls back to INTERSTITIAL.
     */
    public static IAd$AD_MODE valueOf(int i) {
        switch (i) {
            case 1:
                return BANNER;
            case 2:
                return INTERSTITIAL;
            default:
                return INTERSTITIAL;
        }
    }

    @Override
    public final String toString() {
        // The name is chosen from the mode code, not from the constant's built-in name.
        switch (mode) {
            case 1:
                return "BANNER";
            case 2:
                return "INTERSTITIAL";
            default:
                return "INTERSTITIAL";
        }
    }
}
