package unnamed;

/**
 * An on/off setting.
 */
public interface FeatureSetting {
    boolean isOn();
}
