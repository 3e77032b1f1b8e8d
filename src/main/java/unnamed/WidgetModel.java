package unnamed;

/**
 * What a widget shows: its label and the binding to its source.
 */
public class WidgetModel
{
    /**
     * Label and binding are stored as given; nothing checks either for null.
     */
    public WidgetModel(final String label, final ContinuousBinding binding)
    {
        this.label = label;
        this.binding = binding;
    }

    public String getLabel()
    {
        return label;
    }

    public ContinuousBinding getBinding()
    {
        return binding;
    }

    private final String label;
    private final ContinuousBinding binding;
}
