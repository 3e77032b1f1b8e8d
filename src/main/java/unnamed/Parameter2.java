package unnamed;

/**
 * A value of the program a control can be bound to: it tells its listeners of each change and may
 * be read-only.
 */
public interface Parameter2
{
	Object getValue ();

	/**
	 * False marks a read-only parameter.
	 */
	boolean isSettable ();

	/**
	 * Sets the value; only a settable parameter takes it.
	 */
	void setValue (Object value);

	void addListener (ValueListener listener);

	void removeListener (ValueListener listener);
}
