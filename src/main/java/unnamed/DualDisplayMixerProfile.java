package unnamed;

/** The profile for two screens, laid out around the mixer. */
public final class DualDisplayMixerProfile
{
    public static DisplayProfile create()
    {
        // Two ScreenInfo(false) screens; only the name differs from the other dual profiles.
        return new DisplayProfile("Dual Display (Mixer)", new ScreenInfo(false), new ScreenInfo(false));
    }

    private DualDisplayMixerProfile()
    {
    }
}
