package unnamed;

/**
 * A reference to a component by which other components use it.
 */
public interface ComponentHandle
{
    /**
     * The name by which other components refer to this one.
     */
    String getName();
}
