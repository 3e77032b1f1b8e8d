package unnamed;

/**
 * The fonts lanes write with.
 */
public interface FontSettings {
    /**
     * The font of item labels.
     */
    FontSpec getLabelFont();
}
