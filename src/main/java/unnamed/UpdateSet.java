package unnamed;

import java.util.Set;

/**
 * What a DETECT pass found: the paths of files that are new or changed, and the paths of files
 * that are gone. Each set is null when empty.
 */
public class UpdateSet
{
	private final Set<String> paths;
	private final Set<String> names;

	public UpdateSet (final Set<String> paths, final Set<String> names)
	{
		// Empty sets become null, so callers test for null rather than isEmpty; a null argument
		// throws here.
		this.paths = paths.isEmpty () ? null : paths;
		this.names = names.isEmpty () ? null : names;
	}

	/** Paths ("/"-separated, relative to the indexed root) to index again. */
	public Set<String> getPaths ()
	{
		return paths;
	}

	/** Paths of recorded files that no longer exist. */
	public Set<String> getNames ()
	{
		return names;
	}
}
