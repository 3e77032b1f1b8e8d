package unnamed;

/**
 * Follows one touch or pen gesture over a view, from its start to its end.
 */
public interface GestureHandler
{
    void update(double x, double y);

    /**
     * Ends the gesture at its final position; updates come before this.
     */
    void end(double x, double y);
}
