package unnamed;

/**
 * A reference to a clip in a lane, with its fades: lengths in beats, gains from 0 to 1 at
 * a time from the clip start.
 */
public interface ItemRef {
    /**
     * The source the clip plays, or null.
     */
    SourceProvider getSource();

    double getLength();

    /**
     * The fade-in length; a negative length is a crossfade reaching into the clip before.
     */
    double getFadeInLength();

    /**
     * Unlike the fade-in, a fade-out counts as a fade only when positive; see ItemFilter.hasFades.
     */
    double getFadeOutLength();

    /**
     * Times are from the clip start, and gains run from 0 to 1.
     */
    double getFadeInGain(double time);

    double getFadeOutGain(double time);

    /**
     * The value of the clip's curve, 0 to 1, at a time from the clip start.
     */
    double valueAt(double time);
}
