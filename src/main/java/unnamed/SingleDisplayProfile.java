package unnamed;

/** The profile for one large screen: the first profile, and the default. */
public final class SingleDisplayProfile
{
    public static DisplayProfile create()
    {
        // Every call builds a new profile, so callers never share one.
        return new DisplayProfile("Single Display (Large)", new ScreenInfo(false));
    }

    private SingleDisplayProfile()
    {
    }
}
