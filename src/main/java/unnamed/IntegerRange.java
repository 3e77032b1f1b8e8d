/*
 * Holds an immutable inclusive integer range with a default inside it; instances are built only
 * through create.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

/**
 * The range of an integer parameter: inclusive bounds and the default.
 */
public final class IntegerRange
{
	private final int minimum;
	private final int maximum;
	private final int defaultValue;

	private IntegerRange (final int minimum, final int maximum, final int defaultValue)
	{
		this.minimum = minimum;
		this.maximum = maximum;
		this.defaultValue = defaultValue;
	}

	public static IntegerRange create (final int minimum, final int maximum, final int defaultValue)
	{
		// The assert runs only when assertions are enabled; otherwise any minimum, maximum and
		// default are stored as given.
		assert Asserts.check (minimum <= defaultValue && defaultValue <= maximum);
		return new IntegerRange (minimum, maximum, defaultValue);
	}

	public int getMinimum ()
	{
		return minimum;
	}

	public int getMaximum ()
	{
		return maximum;
	}

	public int getDefaultValue ()
	{
		return defaultValue;
	}
}
