package unnamed;

/**
 * The model behind an automation lane view: it keeps the lane's interpolation editor.
 */
public class AutomationLaneModel
{
    public InterpolationEditor getInterpolationEditor()
    {
        return interpolationEditor;
    }

    /**
     * One editor for the model's whole life; the getter always returns the same one.
     */
    private final InterpolationEditor interpolationEditor = new InterpolationEditor();
}
