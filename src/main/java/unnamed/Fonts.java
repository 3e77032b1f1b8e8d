package unnamed;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;

/**
 * The fonts the program ships (class-path resources below "fonts/", TrueType or OpenType): load()
 * registers them with Java2D, which the program draws with, so they are found by name.
 */
public final class Fonts
{
    private Fonts()
    {
    }

    /**
     * synchronized together with the flag, so that two threads cannot both register the fonts.
     */
    public static synchronized void load()
    {
        // The flag is set even when loading failed, so later calls never retry.
        if (loaded)
            return;
        final ResourceRegistry resources = ResourceRegistry.getInstance();
        final GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        try
        {
            for (String suffix : new String[] { ".ttf", ".otf" })
            {
                for (String name : resources.list("fonts/", suffix))
                {
                    try (InputStream in = resources.findResource("fonts/" + name).openStream())
                    {
                        environment.registerFont(Font.createFont(Font.TRUETYPE_FONT, in));
                    }
                    catch (FontFormatException e)
                    {
                        // A malformed font file is reported and skipped, and the remaining files
                        // still load.
                        System.err.println("Could not load font " + name + ": " + e.getMessage());
                    }
                }
            }
        }
        catch (IOException e)
        {
            // An I/O error on any one file ends both loops, so the fonts after it stay
            // unregistered.
            System.err.println("Could not load the fonts: " + e.getMessage());
        }
        loaded = true;
    }

    private static boolean loaded;
}
