package unnamed;

/**
 * Draws a curve that a clip slot walks through point by point: first the part before the item's
 * own range (the leading part), then the part after it (the trailing part).
 */
public interface LanePainter {
    /**
     * Starts the curve of an item at the given time and normalized value.
     */
    void update(double time, double value, ItemRef item);

    void beginLeading();

    /**
     * Leading points go between beginLeading and endLeading; trailing ones follow the same way
     * afterwards.
     */
    void addLeadingPoint(double time, double value);

    void endLeading();

    void beginTrailing();

    void addTrailingPoint(double time, double value);

    void endTrailing();

    /**
     * Moves to a point without drawing.
     */
    void setPoint(double time, double value);

    void addPoint(double time, double value);

    /**
     * Ends the curve after all its parts.
     */
    void finish();
}
