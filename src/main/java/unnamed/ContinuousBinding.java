package unnamed;

/**
 * A binding that keeps a widget following its source (a colour link...) for as long as it lasts.
 */
public class ContinuousBinding
{
    public ContinuousBinding(final Object source)
    {
        this.source = source;
    }

    public Object getSource()
    {
        return source;
    }

    /**
     * The source is fixed for the binding's lifetime.
     */
    private final Object source;
}
