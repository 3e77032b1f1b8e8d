package unnamed;

/** The profile for one small (laptop) screen. */
public final class SingleDisplayLaptopProfile
{
    public static DisplayProfile create()
    {
        // Every call builds a new profile, so callers never share one.
        return new DisplayProfile("Single Display (Small)", new ScreenInfo(false));
    }

    private SingleDisplayLaptopProfile()
    {
    }
}
