/*
 * A named parameter built only through create, since the constructor is private.
 */
package unnamed;

/** An on/off device parameter. */
public final class ToggleParameter extends AtomParameter
{
	private ToggleParameter (final String name)
	{
		super (name);
	}

	public static ToggleParameter create (final String name)
	{
		return new ToggleParameter (name);
	}
}
