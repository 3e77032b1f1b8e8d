package unnamed;

import java.util.ArrayList;

/** The zones of a multi-sample, in the order they were made. */
public class SampleList extends ArrayList<SampleZone>
{
	/** The first zone whose key range holds the key, or null. */
	public SampleZone findZone (final int key)
	{
		// Linear scan in creation order; when ranges overlap, the earliest-made zone wins.
		for (final SampleZone zone : this)
		{
			if (zone.getKeyRange ().contains (key))
				return zone;
		}
		return null;
	}
}
