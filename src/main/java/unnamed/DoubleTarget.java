package unnamed;

/** A double value that can be observed and, if settable, set. */
public interface DoubleTarget extends Parameter2
{
	double getDoubleValue ();

	/**
	 * Only takes effect on a target that is settable, as the type comment says.
	 */
	void setDoubleValue (double value);
}
