package unnamed;

/**
 * Visits the nodes of a lane, one layer of each at a time, with the time range the layer covers.
 * A visitor that finds what it looks for marks itself found, and the walk stops.
 */
public abstract class LaneVisitor {
    /**
     * Only ever goes from false to true; nothing resets it, so a visitor serves one walk.
     */
    private boolean found;

    /**
     * Called per node and layer; min and max bound the time range that layer covers.
     */
    public abstract void updateHitGeneric(LaneNode node, SourceProvider layer, Scale context, double min, double max);

    protected void markFound() {
        found = true;
    }

    public boolean isFound() {
        return found;
    }
}
