/*
 * Builds a name-keyed table of image cursors once, then serves lookups from it; get() only reads
 * the shared map, so it finds nothing until init() has filled it. Both static methods lock on the
 * class, so a get() never sees the map while init() is still filling it. Each cursor keeps only
 * its resource path and pixel size; the image bytes are read a second time only when the window
 * layer asks for the cursor's file.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.drarovan.windowing_system.CustomMouseCursor;

/**
 * The program's own mouse cursors, drawn from its images below "images/cursors/" (PNG): init()
 * makes one cursor per image, named by the image without ".png", sized as the image. A cursor's
 * image file is handed to the window layer on request (copied out of the class path once).
 */
public final class Cursors
{
    private Cursors()
    {
    }

    public static synchronized void init()
    {
        // A non-empty map means an earlier call already loaded cursors, so repeat calls do
        // nothing; if no image was loaded, a later call scans the folder again.
        if (!cursors.isEmpty())
            return;
        final ResourceRegistry resources = ResourceRegistry.getInstance();
        try
        {
            for (String name : resources.list("images/cursors/", ".png"))
            {
                final String path = "images/cursors/" + name;
                final BufferedImage image;
                try (InputStream in = resources.findResource(path).openStream())
                {
                    image = ImageIO.read(in);
                }
                // ImageIO.read returns null for data it cannot decode, and such a file is skipped;
                // the substring drops the last four characters, so "hand.png" is stored as "hand".
                if (image != null)
                    cursors.put(name.substring(0, name.length() - 4), new ImageCursor(path, image.getWidth(), image.getHeight()));
            }
        }
        catch (IOException e)
        {
            // A single failing image ends the whole scan, but cursors put in the map before it
            // stay usable.
            System.err.println("Could not load the mouse cursors: " + e.getMessage());
        }
    }

    /** The cursor of this name, null when there is none. */
    public static synchronized CustomMouseCursor get(final String name)
    {
        return cursors.get(name);
    }


    private static final class ImageCursor implements CustomMouseCursor
    {
        ImageCursor(final String path, final int width, final int height)
        {
            this.path = path;
            this.width = width;
            this.height = height;
        }

        @Override
        public double getWidth()
        {
            return width;
        }

        @Override
        public double getHeight()
        {
            return height;
        }

        @Override
        public synchronized void loadImage(final FileReceiver receiver)
        {
            try
            {
                // The temporary copy is made on the first request only; later requests hand out
                // the same file, which is deleted when the JVM exits.
                if (file == null)
                {
                    final File copy = File.createTempFile("cursor", ".png");
                    copy.deleteOnExit();
                    try (InputStream in = ResourceRegistry.getInstance().findResource(path).openStream())
                    {
                        Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    file = copy;
                }
                receiver.receive(file);
            }
            catch (IOException e)
            {
                System.err.println("Could not load the cursor image " + path + ": " + e.getMessage());
            }
        }

        private final String path;
        private final int width;
        private final int height;
        private File file;
    }

    private static final Map<String, CustomMouseCursor> cursors = new HashMap<>();
}
