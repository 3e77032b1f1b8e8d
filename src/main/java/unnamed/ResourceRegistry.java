package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The program's resources: its class-path resources (images, fonts), the content roots it
 * registers under a name ("dash", "doc"), and its bundled copies of online resources. find() takes
 * "name:path" for a registered root, or an http(s) address, which is looked up below the resource
 * location (system property "resourceLocation", the first of its ';'-separated paths) as
 * host/path; null when there is no such resource.
 */
public final class ResourceRegistry
{
    /**
     * Created when the class loads; every caller shares this one registry.
     */
    private static final ResourceRegistry instance = new ResourceRegistry();

    public static ResourceRegistry getInstance()
    {
        return instance;
    }

    private ResourceRegistry()
    {
    }

    /**
     * A second root under the same name replaces the first.
     */
    public synchronized void register(final String name, final ScriptErrorHandler root)
    {
        roots.put(name, root);
    }

    public synchronized DocumentSource find(final String address)
    {
        // Only a colon after at least one character splits off a root name: "doc:intro.html" looks
        // up root "doc" and path "intro.html". An address with no colon or a leading one goes
        // straight to the bundled copies.
        final int colon = address.indexOf(':');
        if (colon > 0)
        {
            final ScriptErrorHandler root = roots.get(address.substring(0, colon));
            if (root != null)
            {
                final DocumentSource source = root.getRootFolder().resolve(address.substring(colon + 1));
                // A source that does not exist gives null, never a dangling source.
                return source.exists() ? source : null;
            }
        }
        // Also reached when the part before the colon names no registered root, as in "https:...".
        final File bundled = bundledCopy(address);
        return bundled != null && bundled.exists() ? new DocumentSource(bundled) : null;
    }

    private static File bundledCopy(final String address)
    {
        final String location = System.getProperty("resourceLocation");
        // With the property unset or empty there are no bundled copies.
        if (location == null || location.isEmpty())
            return null;
        final URI uri;
        try
        {
            uri = new URI(address);
        }
        catch (URISyntaxException e)
        {
            // A malformed address gives null instead of an exception.
            return null;
        }
        // Only http and https addresses with a host have bundled copies.
        if (uri.getHost() == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())))
            return null;
        // The first path wins; a ';' at index 0 leaves the whole string as the path.
        final int separator = location.indexOf(';');
        final File root = new File(separator > 0 ? location.substring(0, separator) : location);
        return new File(new File(root, uri.getHost()), uri.getPath());
    }

    /** The class-path resource at this path ("images/...", "fonts/..."), null when there is none. */
    public URL findResource(final String path)
    {
        // The leading "/" makes the path relative to the class-path root rather than to this
        // class's package.
        return ResourceRegistry.class.getResource("/" + path);
    }

    /** The names of the class-path resources in a folder ("images/browser/") that end in suffix. */
    public List<String> list(final String folder, final String suffix) throws IOException
    {
        final URL url = findResource(folder);
        if (url == null)
            return Collections.emptyList();
        final URI uri;
        try
        {
            uri = url.toURI();
        }
        catch (URISyntaxException e)
        {
            throw new IOException(e);
        }
        // A folder inside a jar needs a zip file system. One already open is reused; one created
        // here stays open, so later calls find it.
        if ("jar".equals(uri.getScheme()))
        {
            FileSystem jar;
            try
            {
                jar = FileSystems.getFileSystem(uri);
            }
            catch (FileSystemNotFoundException e)
            {
                jar = FileSystems.newFileSystem(uri, Collections.emptyMap());
            }
            return list(jar.provider().getPath(uri), suffix);
        }
        return list(Paths.get(uri), suffix);
    }

    private static List<String> list(final Path folder, final String suffix) throws IOException
    {
        final List<String> names = new ArrayList<>();
        try (DirectoryStream<Path> entries = Files.newDirectoryStream(folder))
        {
            for (Path entry : entries)
            {
                final String name = entry.getFileName().toString().replace("/", "");
                // An empty suffix matches every entry, folders included.
                if (name.endsWith(suffix))
                    names.add(name);
            }
        }
        // Sorted, because the order a directory stream yields is unspecified.
        Collections.sort(names);
        return names;
    }

    private final Map<String, ScriptErrorHandler> roots = new HashMap<>();
}
