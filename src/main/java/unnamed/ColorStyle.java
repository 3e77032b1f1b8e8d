package unnamed;

/**
 * How a colour swatch gets its final colour.
 */
public enum ColorStyle {

    /** Its own colour. */
    ABSOLUTE,

    /** Its own colour, blended over the background. */
    BLENDED_ON_BACKGROUND,

    /** Another swatch's colour, shifted in HSV. */
    RELATIVE_TO_COLOR,

    /** The background colour, shifted in HSV. */
    RELATIVE_TO_BACKGROUND,
}
