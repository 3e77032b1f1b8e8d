package unnamed;

/**
 * Mouse buttons; the native side numbers them from 1 in this order.
 */
public enum MouseButton
{
    LEFT, MIDDLE, RIGHT, BACK, FORWARD;

    /**
     * The button for a native index, or null for 0 and unknown indexes.
     */
    public static MouseButton fromIndex(final int index)
    {
        final MouseButton[] all = values();
        // Native 1 gives LEFT and 5 gives FORWARD. Zero, negatives and 6 upward give null.
        return index >= 1 && index <= all.length ? all[index - 1] : null;
    }
}
