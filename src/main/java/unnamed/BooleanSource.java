package unnamed;

/** A boolean value that can be observed and set. */
public interface BooleanSource
{
	boolean getBoolValue ();

	/**
	 * Listeners added with addListener hear of changes made here.
	 */
	void setBoolValue (boolean value);

	void addListener (ValueListener listener);

	void removeListener (ValueListener listener);
}
