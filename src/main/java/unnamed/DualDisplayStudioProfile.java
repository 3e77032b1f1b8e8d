package unnamed;

/** The profile for two screens, laid out for the studio. */
public final class DualDisplayStudioProfile
{
    public static DisplayProfile create()
    {
        // Two ScreenInfo(false) screens; only the name differs from the other dual profiles.
        return new DisplayProfile("Dual Display (Studio)", new ScreenInfo(false), new ScreenInfo(false));
    }

    private DualDisplayStudioProfile()
    {
    }
}
