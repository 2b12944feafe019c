package com.garrilio.lib.component;

/**
 * Decides whether a dragged component keeps the touch focus.
 */
public interface DragListener {
	/**
	 * @return false to give up the focus
	 */
	boolean onDrag();
}
