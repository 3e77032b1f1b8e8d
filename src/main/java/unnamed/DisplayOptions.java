package unnamed;

/**
 * How documents are shown when nothing else is asked for; the program has one default set.
 */
public final class DisplayOptions
{
    /**
     * One shared default; the private constructor keeps others from being made.
     */
    private static final DisplayOptions DEFAULT = new DisplayOptions();

    private DisplayOptions()
    {
    }

    public static DisplayOptions getDefault()
    {
        return DEFAULT;
    }
}
