/*
 * Builds a DisplayProfile named "Triple Display" holding three ScreenInfo entries, each made with
 * false.
 */
package unnamed;

/** The profile for three screens. */
public final class TripleDisplayProfile
{
    public static DisplayProfile create()
    {
        return new DisplayProfile("Triple Display", new ScreenInfo(false), new ScreenInfo(false), new ScreenInfo(false));
    }

    private TripleDisplayProfile()
    {
    }
}
