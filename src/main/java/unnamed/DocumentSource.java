package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * A file or folder in the file system, optionally named relative to a content root; or a location
 * elsewhere (a URL), which has no file.
 */
public class DocumentSource
{
	/**
	 * Exactly one of file and location is set. Every file method fails with NullPointerException
	 * on a location source.
	 */
	private final File file;
	private final URI location;

	public static DocumentSource open (final File file)
	{
		return new DocumentSource (file);
	}

	/** The current working directory. */
	public static DocumentSource workingDirectory ()
	{
		// Resolved against user.dir when called; the constructor then makes it absolute.
		return new DocumentSource (new File (System.getProperty ("user.dir")));
	}

	/**
	 * The location a string names: a file path, a file: URI or another absolute URI (a URL); null
	 * when the string names none.
	 */
	public static DocumentSource parse (final String text)
	{
		// Null or empty text names no location.
		if (text == null || text.isEmpty ())
			return null;
		final URI uri;
		try
		{
			uri = new URI (text);
		}
		catch (final URISyntaxException e)
		{
			// Text that is not a URI (for example, one containing spaces or a backslash) is a file
			// only if it is an absolute path; a relative path gives null.
			return new File (text).isAbsolute () ? new DocumentSource (new File (text)) : null;
		}
		// A one-letter scheme is a Windows drive ("C:\\...").
		if (uri.getScheme () == null || uri.getScheme ().length () == 1)
			return new DocumentSource (new File (text));
		// File(URI) decodes %-escapes, so "file:/a%20b" names "/a b". It throws
		// IllegalArgumentException for a file: URI with an authority, query or fragment.
		if ("file".equalsIgnoreCase (uri.getScheme ()))
			return new DocumentSource (new File (uri));
		// Opaque URIs such as "mailto:x" have no path to resolve against, so they give null.
		if (uri.isOpaque ())
			return null;
		return new DocumentSource (uri);
	}

	public DocumentSource (final File file)
	{
		assert file != null;
		// Stored absolute, so equals, hashCode and getRoot no longer depend on the working
		// directory.
		this.file = file.getAbsoluteFile ();
		this.location = null;
	}

	private DocumentSource (final URI location)
	{
		this.file = null;
		this.location = location;
	}

	/** The file at relativePath ("/"-separated) below the content root. */
	/** The resource the locator names, below the root. */
	public DocumentSource (final ScriptErrorHandler root, final ResourceLocator locator)
	{
		this (root, locator.getPath ());
	}

	public DocumentSource (final ScriptErrorHandler root, final String relativePath)
	{
		// Converts "/" to the platform separator: "a/b.txt" becomes "a\b.txt" on Windows.
		this (new File (root.getRootDirectory (), relativePath.replace ('/', File.separatorChar)));
	}

	/** The file; null for a location that is not a file. */
	public File toFile ()
	{
		return file;
	}

	/** The location as a URI (for a file, its file: URI). */
	public URI toURI ()
	{
		// A file gives its absolute file: URI; only a location source returns the stored URI.
		return file != null ? file.toURI () : location;
	}

	public File getFile ()
	{
		return file;
	}

	public InputStream openInputStream () throws IOException
	{
		// Works only for file sources, and a folder fails with FileNotFoundException.
		return new FileInputStream (file);
	}

	public String getName ()
	{
		return file.getName ();
	}

	public DocumentSource resolve (final String relativePath)
	{
		if (file == null)
		{
			final String base = location.toString ();
			return new DocumentSource (URI.create (base.endsWith ("/") ? base + relativePath : base + "/" + relativePath));
		}
		return new DocumentSource (new File (file, relativePath.replace ('/', File.separatorChar)));
	}

	/** True if the file or folder exists. */
	public boolean isValid ()
	{
		return file.exists ();
	}

	public boolean isFile ()
	{
		return file.isFile ();
	}

	public boolean isRegularFile ()
	{
		return Files.isRegularFile (file.toPath ());
	}

	/** The folder this source names, when it is one on disk; else null. */
	public File asDirectory ()
	{
		final File file = toFile ();
		// Unlike isDirectory, a location source gives null here instead of failing.
		return file != null && file.isDirectory () ? file : null;
	}

	public boolean isDirectory ()
	{
		return file.isDirectory ();
	}

	public List<DocumentSource> listFiles () throws IOException
	{
		// File.listFiles returns null for a missing, non-folder or unreadable path; this turns
		// that null into an IOException.
		final File[] files = file.listFiles ();
		if (files == null)
		{
			throw new IOException ("Could not list " + file);
		}
		// Sorted by path, so the order does not depend on the file system's listing order.
		Arrays.sort (files);
		final List<DocumentSource> result = new ArrayList<> (files.length);
		for (final File f : files)
		{
			result.add (new DocumentSource (f));
		}
		return result;
	}

	/** The path of this file, to compare and relativize paths. */
	public ScriptPath getRoot ()
	{
		// Uses "/" on every platform so paths compare alike: "C:\a\b" becomes "C:/a/b".
		return ScriptPath.of (file.getPath ().replace (File.separatorChar, '/'));
	}

	/** True if this file lies below the folder (or is the folder itself). */
	public boolean isInside (final DocumentSource folder)
	{
		return getRoot ().isInside (folder.getRoot ());
	}

	/**
	 * Visits every file below this folder, depth first; the visitor may skip a folder.
	 */
	public void walk (final Set<WalkOption> options, final Set<WalkFlag> flags, final ScriptFileVisitor visitor) throws IOException
	{
		// Without FOLLOW_SYMLINKS, a link to a folder is not entered and a link to a file is not
		// visited.
		final LinkOption[] linkOptions = options.contains (WalkOption.FOLLOW_SYMLINKS) ? new LinkOption[0] : new LinkOption[] {LinkOption.NOFOLLOW_LINKS};
		walk (file.toPath (), linkOptions, visitor);
	}

	private static void walk (final Path path, final LinkOption[] linkOptions, final ScriptFileVisitor visitor) throws IOException
	{
		// Anything that is neither a folder nor a regular file is skipped without notice.
		if (Files.isDirectory (path, linkOptions))
		{
			final DocumentSource folder = new DocumentSource (path.toFile ());
			// False skips the folder: neither its children nor leaveDirectory are visited.
			if (!visitor.visitDirectory (folder))
			{
				return;
			}
			final List<Path> children = new ArrayList<> ();
			// The listing is collected and its stream closed before recursing, so only one
			// directory stream is open at a time.
			try (Stream<Path> list = Files.list (path))
			{
				list.sorted ().forEach (children::add);
			}
			for (final Path child : children)
			{
				walk (child, linkOptions, visitor);
			}
			visitor.leaveDirectory (folder);
		}
		else if (Files.isRegularFile (path, linkOptions))
		{
			visitor.visitFile (new DocumentSource (path.toFile ()));
		}
	}

	/** The length and modification time of this file. */
	public FileAttributes stat (final Set<FileStatAttribute> attributes) throws IOException
	{
		// Checked first because length and lastModified would quietly give 0 for a missing file.
		if (!file.exists ())
		{
			throw new IOException ("Not found: " + file);
		}
		return new FileAttributes (file.length (), file.lastModified ());
	}

	/** Deletes this file, or this folder with everything in it. */
	public void delete () throws IOException
	{
		// With NOFOLLOW_LINKS, a link to a folder is removed as a link and the target's files are
		// kept.
		if (Files.isDirectory (file.toPath (), LinkOption.NOFOLLOW_LINKS))
		{
			for (final DocumentSource child : listFiles ())
			{
				child.delete ();
			}
		}
		// A file already gone is not an error; a folder that is still not empty throws
		// DirectoryNotEmptyException.
		Files.deleteIfExists (file.toPath ());
	}

	/** True if the file or folder exists. */
	public boolean exists ()
	{
		return file.exists ();
	}

	/** A new empty folder in the system's temporary directory. */
	public static DocumentSource createTempDirectory () throws IOException
	{
		// The folder name starts with "report", and the system adds a unique rest.
		return new DocumentSource (Files.createTempDirectory ("report").toFile ());
	}

	/** Creates this folder and the folders above it that are missing. */
	public void createDirectories () throws IOException
	{
		Files.createDirectories (file.toPath ());
	}

	/** Writes this file anew. */
	public OutputStream openOutputStream () throws IOException
	{
		// Truncates an existing file, and throws FileNotFoundException when the parent folder is
		// missing.
		return new FileOutputStream (file);
	}

	/** Copies this file to target, replacing it. */
	public void copyTo (final DocumentSource target) throws IOException
	{
		// Both sources must be files; a location target fails on its null file.
		Files.copy (file.toPath (), target.file.toPath (), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Moves this file to target, replacing it. */
	public void moveTo (final DocumentSource target) throws IOException
	{
		// Both sources must be files; without ATOMIC_MOVE the move may copy and then delete.
		Files.move (file.toPath (), target.file.toPath (), StandardCopyOption.REPLACE_EXISTING);
	}

	/** This folder, or this location elsewhere, as a content root. */
	public ScriptErrorHandler toFolder ()
	{
		return file != null ? new ScriptErrorHandler (file) : new ScriptErrorHandler (location);
	}

	@Override
	public boolean equals (final Object o)
	{
		// A file source never equals a location source, since each has the other's field null.
		return o instanceof DocumentSource && java.util.Objects.equals (((DocumentSource) o).file, file)
			&& java.util.Objects.equals (((DocumentSource) o).location, location);
	}

	@Override
	public int hashCode ()
	{
		// Consistent with equals: exactly one field is set and hashed.
		return file != null ? file.hashCode () : location.hashCode ();
	}

	@Override
	public String toString ()
	{
		return file != null ? file.toString () : location.toString ();
	}
}
