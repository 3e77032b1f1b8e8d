/*
 * Keeps detected onsets in a list; getOnsets hands out the live list, which callers fill and
 * change directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class OnsetList
{
	private final List<Onset> onsets = new ArrayList<> ();

	public List<Onset> getOnsets ()
	{
		return onsets;
	}
}
