/*
 * Packs rectangular images into a fixed area using a binary tree of rectangles. A leaf is either
 * free or holds one PackItem. An inner node has split its rectangle into two children: the first
 * is sized to the image along one axis and the second holds the rest. insert walks the tree in a
 * loop, recursing only into first children, and writes the placed position and size back into the
 * item.
 */
package com.garrilio.lib.component;

import android.graphics.Rect;

final class AtlasNode {
	// Member variables
	private final AtlasNode[] children = new AtlasNode[2];
	private final Rect bounds = new Rect();
	/**
	 * Set only on a leaf whose bounds exactly match an item; an occupied leaf rejects every later
	 * insert.
	 */
	private PackItem entry;

	// Constructors
	private AtlasNode() {
	}

	private AtlasNode(int iWidth, int iHeight) {
		bounds.set(0, 0, iWidth, iHeight);
	}

	// Package-level access to the sized constructor
	AtlasNode(int iWidth, int iHeight, byte unused) {
		this(iWidth, iHeight);
	}

	// Insert an image into this node
	final AtlasNode insert(PackItem newEntry) {
		for (AtlasNode node = this;;) {
			if (node.children[0] == null && node.children[1] == null) {
				if (node.entry != null) {
					return null;
				}
				int iWidth = newEntry.image.getWidth();
				int iHeight = newEntry.image.getHeight();
				if (iWidth > node.bounds.width() || iHeight > node.bounds.height()) {
					return null;
				}
				if (iWidth == node.bounds.width() && iHeight == node.bounds.height()) {
					node.entry = newEntry;
					node.entry.x = node.bounds.left;
					node.entry.y = node.bounds.top;
					node.entry.width = node.bounds.width();
					node.entry.height = node.bounds.height();
					return node;
				} else {
					node.children[0] = new AtlasNode();
					node.children[1] = new AtlasNode();
					// Decide which way to split
					int iDiffWidth = node.bounds.width() - iWidth;
					int iDiffHeight = node.bounds.height() - iHeight;
					// Split across the axis with more slack. Example: a free 100x50 area and a
					// 30x40 image give slack 70 against 10, so the split makes a 30x50 column and
					// a 70x50 remainder; the loop then splits the 30x50 column by height into an
					// exact 30x40 fit.
					if (iDiffWidth > iDiffHeight) {
						node.children[0].bounds.set(node.bounds.left, node.bounds.top, node.bounds.left + iWidth, node.bounds.bottom);
						node.children[1].bounds.set(node.bounds.left + iWidth, node.bounds.top, node.bounds.right, node.bounds.bottom);
					} else {
						node.children[0].bounds.set(node.bounds.left, node.bounds.top, node.bounds.right, node.bounds.top + iHeight);
						node.children[1].bounds.set(node.bounds.left, node.bounds.top + iHeight, node.bounds.right, node.bounds.bottom);
					}
					// Continue insertion in first child
					node = node.children[0];
				}
			} else {
				// A split always creates both children together, so inner nodes have both; a null
				// result from the first child means there is no room in it.
				AtlasNode newNode = node.children[0].insert(newEntry);
				if (newNode != null) {
					return newNode;
				}
				// No room, insert into second
				node = node.children[1];
			}
		}
	}

	// Debug
	@Override
	public final String toString() {
		String pody = bounds.toString();
		pody += entry == null ? " <no entry>" : " " + entry.toString();
		return pody;
	}
}
