package unnamed;

/**
 * Settings of the editing session that change how lanes paint.
 */
public interface LaneSettings {
    FeatureSetting getFeatureSetting();

    /**
     * True when the lane shows its items.
     */
    boolean isEnabled();

    /**
     * True when positions snap to the grid.
     */
    boolean isSnapEnabled();

    /**
     * The fonts lanes write with.
     */
    FontSettings getFontSettings();
}
