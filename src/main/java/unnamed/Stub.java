package unnamed;

/**
 * The class of a host's objects (AbstractColorHost.defaultTarget): the class descriptor of the
 * Targets.
 */
public abstract class Stub extends AccessorView
{
	protected Stub (final String name, final int id)
	{
		// The name and id are passed unchanged to AccessorView.
		super (name, id);
	}
}
