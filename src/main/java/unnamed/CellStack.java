/*
 * Builds windowSteps CellBuffers in a list. The first is a blank grid of ticks by columns, and
 * each later one is copied from the one before, so all start with equal contents in separate
 * arrays. A windowSteps of 0 leaves the list empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class CellStack {
    private List<CellBuffer> items = new ArrayList<>();

    public CellStack(final int windowSteps, final int ticks, final int columns) {
        CellBuffer predecessor = null;
        for (int j = 0; j < windowSteps; j++) {
            final CellBuffer prev;
            if (predecessor != null) {
                prev = new CellBuffer(predecessor);
            } else {
                prev = new CellBuffer(ticks, columns);
            }
            items.add(prev);
            predecessor = prev;
        }
    }

    public int size() {
        return items.size();
    }

    public List<CellBuffer> getItems() {
        return items;
    }
}
