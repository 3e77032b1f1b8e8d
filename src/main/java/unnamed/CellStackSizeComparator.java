package unnamed;

import java.util.Comparator;

/**
 * Orders CellStacks by how many buffers they hold, smallest first.
 */
final class CellStackSizeComparator implements Comparator<CellStack> {
    @Override
    public int compare(final CellStack first, final CellStack second) {
        return Integer.compare(first.size(), second.size());
    }
}
