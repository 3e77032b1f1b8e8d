package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The icons of files by their extension: load() takes every image prefix + extension + suffix the
 * resources hold (e.g. "browser/wav.svg" for ".wav"); a file with no icon of its own gets the
 * unknown-file icon.
 */
public class FileIconRegistry
{
    public FileIconRegistry(final ResourceRegistry resources, final Icon unknownIcon, final String prefix, final String suffix)
    {
        this.resources = resources;
        this.unknownIcon = unknownIcon;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /**
     * Calling it again adds or replaces icons but never removes any.
     */
    public void load()
    {
        try
        {
            for (String name : resources.list("images/" + prefix, suffix))
            {
                // Strips the suffix: "wav.svg" with suffix ".svg" gives "wav".
                final String extension = name.substring(0, name.length() - suffix.length());
                // Lower-cased with the root locale so lookups ignore case whatever the default
                // locale.
                icons.put(extension.toLowerCase(Locale.ROOT), new Icon(prefix + name));
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public Icon getIcon(final String fileName)
    {
        final int dot = fileName.lastIndexOf('.');
        // Only the text after the last dot counts: "a.tar.gz" looks up "gz"; a name without a dot
        // gets the unknown icon.
        final Icon icon = dot < 0 ? null : icons.get(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
        return icon != null ? icon : unknownIcon;
    }

    private final ResourceRegistry resources;
    private final Icon unknownIcon;
    private final String prefix;
    private final String suffix;
    private final Map<String, Icon> icons = new HashMap<>();
}
