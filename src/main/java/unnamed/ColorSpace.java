package unnamed;

/** The space a Color's components are given in. */
public enum ColorSpace {
    SCREEN_sRGB, LINEAR_RGB;

    /** Converts a component of this space to linear light. */
    public float toLinear(float value) {
        if (this == LINEAR_RGB) {
            return value;
        }
        // The sRGB transfer curve: linear below 0.04045, a 2.4 power above it.
        return value <= 0.04045f ? value / 12.92f : (float) Math.pow((value + 0.055) / 1.055, 2.4);
    }

    /** Converts a linear-light component to this space. */
    public float toSrgb(float value) {
        if (this == LINEAR_RGB) {
            return value;
        }
        // The inverse curve, with the linear part below 0.0031308.
        return value <= 0.0031308f ? value * 12.92f : (float) (1.055 * Math.pow(value, 1 / 2.4) - 0.055);
    }
}
