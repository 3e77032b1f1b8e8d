/*
 * Shared constants, one ThemeColor per role, each named by its lowercase role; the private
 * constructor keeps the class from being instantiated.
 */
package unnamed;

/** The colour roles the application hands to the user interface. */
public final class ThemeColors
{
    public static final ThemeColor ACCENT = new ThemeColor("accent");
    public static final ThemeColor BACKGROUND = new ThemeColor("background");
    public static final ThemeColor FOREGROUND = new ThemeColor("foreground");
    public static final ThemeColor HIGHLIGHT = new ThemeColor("highlight");
    public static final ThemeColor SELECTION = new ThemeColor("selection");
    public static final ThemeColor WARNING = new ThemeColor("warning");

    private ThemeColors()
    {
    }
}
