package unnamed;

/** An observable value of any type, empty (null) at first. */
public class SettableObjectValue extends StateValue<Object>
{
	/**
	 * It starts empty, so listeners hear nothing until a value other than null is set.
	 */
	public SettableObjectValue ()
	{
		super (null);
	}
}
