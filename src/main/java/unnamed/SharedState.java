package unnamed;

/**
 * State the parts of the program share across documents; property() holds the one in use.
 */
public class SharedState
{
    /**
     * Made once, when the class loads. Setting another instance through the value notifies its
     * listeners.
     */
    private static final StateValue<SharedState> property = new StateValue<>(new SharedState());

    public static StateValue<SharedState> property()
    {
        return property;
    }
}
