package unnamed;

import com.drarovan.ramona.core.CoreObject;

/**
 * The RoutingNode family under the name the preference classes use (Vst3ProcessProperties), whose
 * typed self-view is named find.
 */
public abstract class PropertyGroup extends RoutingNode
{
	protected PropertyGroup (final String name, final int id)
	{
		super (name, id);
	}

	public CoreObject find (final CoreObject object)
	{
		// Only forwards to resolve; it adds nothing of its own.
		return resolve (object);
	}
}
