package com.drarovan.base.geom;

import java.util.Iterator;
import java.util.List;

/**
 * Lists of int rectangles kept free of overlaps.
 */
public final class RectangleLists {

    private RectangleLists() {
    }

    /**
     * Adds a copy of the rectangle to the list, first merging into it (and removing) every listed
     * rectangle it overlaps, until none does; empty rectangles are not added.
     */
    public static void addMerged(final IntRectangle rect, final List list) {
        if (rect.isEmpty()) {
            return;
        }
        // A copy, so the caller's rectangle is never changed or stored.
        final IntRectangle merged =
            new IntRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        boolean changed = true;
        // The pass is repeated because a merge grows the rectangle, and it may then reach
        // rectangles the same pass already went by.
        while (changed) {
            changed = false;
            for (final Iterator it = list.iterator(); it.hasNext();) {
                final IntRectangle other = (IntRectangle) it.next();
                // Edges that only touch do not overlap, so rectangles side by side stay separate.
                if (merged.intersects(other)) {
                    merged.union(other);
                    it.remove();
                    changed = true;
                }
            }
        }
        list.add(merged);
    }
}
