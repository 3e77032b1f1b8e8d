package unnamed;

/** The sample file a sampler device plays, by its path. */
public class SamplerResource
{
	public SamplerResource (final String path)
	{
		this.path = path;
	}

	public String getPath ()
	{
		return path;
	}

	@Override
	public boolean equals (final Object o)
	{
		// Equal exactly when the path strings match, so hashCode uses the path alone; paths are
		// compared as given, with no normalization.
		return o instanceof SamplerResource && ((SamplerResource) o).path.equals (path);
	}

	@Override
	public int hashCode ()
	{
		return path.hashCode ();
	}

	private final String path;
}
