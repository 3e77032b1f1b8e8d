package unnamed;

/**
 * The profile for a tablet: one touch screen. The application picks it on a Microsoft Surface
 * (the first profile with a touch-enabled screen).
 */
public final class TabletProfile
{
    public static DisplayProfile createDefault()
    {
        // The flag true marks the single screen as touch-enabled.
        return new DisplayProfile("Tablet", new ScreenInfo(true));
    }

    private TabletProfile()
    {
    }
}
