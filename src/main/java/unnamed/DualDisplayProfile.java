/*
 * Each create call returns a new "Dual Display" profile with two ScreenInfo(false) screens.
 */
package unnamed;

/** The profile for two screens. */
public final class DualDisplayProfile
{
    public static DisplayProfile create()
    {
        return new DisplayProfile("Dual Display", new ScreenInfo(false), new ScreenInfo(false));
    }

    private DualDisplayProfile()
    {
    }
}
