/*
 * Extracts every entry of a zip file below a target directory through one shared instance,
 * creating directories as needed and copying each file entry's bytes.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Unpacks a zip file into a directory, keeping the entries' paths (used for the macOS helper apps). */
public final class ZipExtractor
{
    public static ZipExtractor getInstance()
    {
        return INSTANCE;
    }

    /**
     * Entries are handled in the order the zip lists them; an IOException stops extraction and
     * leaves the entries already written in place.
     */
    public void extract(final File zip, final File targetDir) throws IOException
    {
        try (ZipFile zipFile = new ZipFile(zip))
        {
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements();)
            {
                final ZipEntry entry = entries.nextElement();
                final File target = new File(targetDir, entry.getName());
                if (entry.isDirectory())
                {
                    if (!target.isDirectory() && !target.mkdirs())
                        throw new IOException("Could not create " + target);
                    continue;
                }
                // File entries create their own parent directories, so a zip that omits directory
                // entries or lists files before them still extracts.
                final File parent = target.getParentFile();
                if (!parent.isDirectory() && !parent.mkdirs())
                    throw new IOException("Could not create " + parent);
                // FileOutputStream replaces any existing file at the target, and both streams
                // close even when the copy fails.
                try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(target))
                {
                    in.transferTo(out);
                }
            }
        }
    }

    private static final ZipExtractor INSTANCE = new ZipExtractor();

    private ZipExtractor()
    {
    }
}
