package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A display profile the user picks in the preferences: a named arrangement of screens. The
 * session lays its windows out over the profile's screens.
 */
public class DisplayProfile
{
    public DisplayProfile(final String name, final ScreenInfo... screens)
    {
        // Needs at least one screen, but this is checked only with assertions enabled.
        assert screens.length > 0;
        this.name = name;
        // Arrays.asList wraps the varargs array without copying. An array the caller passed in can
        // still change the screens this profile holds.
        this.screens = Collections.unmodifiableList(Arrays.asList(screens));
    }

    public String getName()
    {
        return name;
    }

    public List<ScreenInfo> getScreens()
    {
        return screens;
    }

    public ScreenInfo getScreen(final int index)
    {
        // Throws IndexOutOfBoundsException for an index past the last screen.
        return screens.get(index);
    }

    @Override
    public String toString()
    {
        return name;
    }

    private final String name;
    private final List<ScreenInfo> screens;
}
