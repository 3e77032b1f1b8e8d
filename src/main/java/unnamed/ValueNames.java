package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The names of values by their keys, each an observable text that starts with the key's default
 * name.
 */
public class ValueNames
{
	public synchronized StateValue<String> lookup (final ValueKey key)
	{
		// Synchronized so concurrent first lookups of one key share a single StateValue. The
		// default name is used only when the entry is created.
		return names.computeIfAbsent (key, k -> new StateValue<> (k.getDefaultName ()));
	}

	private final Map<ValueKey, StateValue<String>> names = new HashMap<> ();
}
