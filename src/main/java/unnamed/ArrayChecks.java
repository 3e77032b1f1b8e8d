/*
 * Checks an array element by element and returns false at the first null; an empty array passes.
 */
package unnamed;

/** Checks on arrays, for assertions. */
public final class ArrayChecks
{
	private ArrayChecks ()
	{
	}

	public static boolean hasNoNulls (final Object [] array)
	{
		for (final Object element : array)
		{
			if (element == null)
				return false;
		}
		return true;
	}
}
