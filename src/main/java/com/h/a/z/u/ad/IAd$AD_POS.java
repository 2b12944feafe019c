/*
 * Ad positions, each carrying an integer code: 1 to 9 for the on-screen grid and 100 to 104 for
 * game events. valueOf(int) turns a code back into a constant, and toString gives the constant's
 * name from its code. AdManager switches on ordinals, not on these codes, so GAME_START has code
 * 100 but ordinal 9.
 */
package com.h.a.z.u.ad;

public enum IAd$AD_POS {
    /**
     * Grid codes run row by row from the top: left, middle, right, so MIDDLE_MIDDLE is 5 and
     * RIGHT_BOTTOM is 9.
     */
    LEFT_TOP(1),
    MIDDLE_TOP(2),
    RIGHT_TOP(3),
    LEFT_MIDDLE(4),
    MIDDLE_MIDDLE(5),
    RIGHT_MIDDLE(6),
    LEFT_BOTTOM(7),
    MIDDLE_BOTTOM(8),
    RIGHT_BOTTOM(9),
    /**
     * Event codes start at 100, leaving them apart from the grid codes 1 to 9.
     */
    GAME_START(100),
    GAME_PAUSE(101),
    GAME_PASSLEVEL(102),
    GAME_CUSTOM(103),
    GAME_EXIT(104);
    private int pos;

    IAd$AD_POS(int pos) {
        this.pos = pos;
    }

    public final int getPos() {
        return pos;
    }

    /**
     * Overloads the built-in valueOf(String); any unknown code, such as 0, 10 or 105, falls back
     * to LEFT_TOP instead of failing.
     */
    public static IAd$AD_POS valueOf(int i) {
        switch (i) {
            case 1:
                return LEFT_TOP;
            case 2:
                return MIDDLE_TOP;
            case 3:
                return RIGHT_TOP;
            case 4:
                return LEFT_MIDDLE;
            case 5:
                return MIDDLE_MIDDLE;
            case 6:
                return RIGHT_MIDDLE;
            case 7:
                return LEFT_BOTTOM;
            case 8:
                return MIDDLE_BOTTOM;
            case 9:
                return RIGHT_BOTTOM;
            case 100:
                return GAME_START;
            case 101:
                return GAME_PAUSE;
            case 102:
                return GAME_PASSLEVEL;
            case 103:
                return GAME_CUSTOM;
            case 104:
                return GAME_EXIT;
            default:
                return LEFT_TOP;
        }
    }

    @Override
    public final String toString() {
        // AdManager puts this string into its toast text, such as "Show Banner Ad at GAME_START".
        switch (pos) {
            case 1:
                return "LEFT_TOP";
            case 2:
                return "MIDDLE_TOP";
            case 3:
                return "RIGHT_TOP";
            case 4:
                return "LEFT_MIDDLE";
            case 5:
                return "MIDDLE_MIDDLE";
            case 6:
                return "RIGHT_MIDDLE";
            case 7:
                return "LEFT_BOTTOM";
            case 8:
                return "MIDDLE_BOTTOM";
            case 9:
                return "RIGHT_BOTTOM";
            case 100:
                return "GAME_START";
            case 101:
                return "GAME_PAUSE";
            case 102:
                return "GAME_PASSLEVEL";
            case 103:
                return "GAME_CUSTOM";
            case 104:
                return "GAME_EXIT";
            default:
                return "LEFT_TOP";
        }
    }
}
