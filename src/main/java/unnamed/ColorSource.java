package unnamed;

/** A colour value (a Color) that can be observed. */
public interface ColorSource
{
	/**
	 * Typed as Object; callers cast the value to Color.
	 */
	Object getValue ();

	void addListener (ValueListener listener);

	void removeListener (ValueListener listener);
}
