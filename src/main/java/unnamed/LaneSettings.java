package unnamed;

/**
 * Settings of the editing session that change how lanes paint.
 */
public interface LaneSettings {
    FeatureSetting getFeatureSetting();
}
