package unnamed;

/**
 * A view that can take the keyboard focus.
 */
public interface FocusableView
{
    /**
     * Asks the view to take the keyboard focus.
     */
    void focus();
}
