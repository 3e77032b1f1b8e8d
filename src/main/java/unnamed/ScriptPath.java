package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A "/"-separated path, compared segment by segment.
 */
public final class ScriptPath
{
	private final List<String> segments;

	private ScriptPath (final List<String> segments)
	{
		this.segments = segments;
	}

	public static ScriptPath of (final String path)
	{
		final List<String> segments = new ArrayList<> ();
		for (final String s : path.split ("/"))
		{
			// Empty and "." segments are dropped, so "a//./b/" equals "a/b"; ".." stays a segment
			// of its own.
			if (!s.isEmpty () && !s.equals ("."))
			{
				segments.add (s);
			}
		}
		return new ScriptPath (segments);
	}

	public String getName ()
	{
		return segments.isEmpty () ? "" : segments.get (segments.size () - 1);
	}

	public ScriptPath getParent ()
	{
		// The empty path's parent is the empty path again.
		return new ScriptPath (segments.subList (0, Math.max (0, segments.size () - 1)));
	}

	/**
	 * True if this path lies in (or is) the folder path: "a/b/c.js".isInside("a/b") holds.
	 */
	public boolean isInside (final ScriptPath folder)
	{
		// Compared segment by segment, so "a/bc" is not inside "a/b"; every path is inside the
		// empty path.
		return folder.segments.size () <= segments.size () && segments.subList (0, folder.segments.size ()).equals (folder.segments);
	}

	/** This path relative to the folder path it lies in: "a/b/c.js" relative to "a" is "b/c.js". */
	public ScriptPath relativeTo (final ScriptPath folder)
	{
		assert isInside (folder);
		// The segments are copied into a new list, so the result does not share storage with this
		// path.
		return new ScriptPath (new ArrayList<> (segments.subList (folder.segments.size (), segments.size ())));
	}

	@Override
	public boolean equals (final Object o)
	{
		return o instanceof ScriptPath && ((ScriptPath) o).segments.equals (segments);
	}

	@Override
	public int hashCode ()
	{
		return segments.hashCode ();
	}

	@Override
	public String toString ()
	{
		return String.join ("/", segments);
	}
}
