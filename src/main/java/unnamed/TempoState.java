package unnamed;

/**
 * Whether the transport's tempo is set by hand over the tempo track's automation.
 */
public class TempoState {
    /**
     * False by default, so the tempo track's automation sets the tempo.
     */
    private boolean overridden;

    public boolean isOverridden() {
        return overridden;
    }

    public void setOverridden(final boolean overridden) {
        this.overridden = overridden;
    }
}
