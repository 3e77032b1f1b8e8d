package unnamed;

/**
 * A value or argument outside what a call accepts, e.g. a controller script passing a value out of
 * range or calling a method outside its init phase.
 */
public class ValueRangeException extends RuntimeException
{
	/**
	 * Unchecked, so script-facing calls can throw it without declaring it.
	 */
	public ValueRangeException (final String message)
	{
		super (message);
	}
}
