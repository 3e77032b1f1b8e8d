package unnamed;

/** The layout of a device's modules (BaseDevice.createLayoutBase). */
public abstract class LayoutBase {
}
