/*
 * Holds a range of integer positions fixed at construction: from start through start + length - 1,
 * inclusive at both ends.
 */
package com.telrelix.gamecenter.sdk.offline.ui.widgets;

public final class ViewFilter {
    private int start;
    private int length;

    public ViewFilter() {
        this(0, 0);
    }

    public ViewFilter(int start, int length) {
        this.start = start;
        this.length = length;
    }

    public final int getStart() {
        return start;
    }

    /**
     * Both ends are inclusive. For example, start 5 and length 3 gives 5 to 7. A zero length makes
     * the end start - 1, so nothing is contained.
     */
    public final boolean contains(int p) {
        return p >= start && p <= getEnd();
    }

    public final int getEnd() {
        return start + length - 1;
    }

    public final int getLength() {
        return length;
    }

}
