package unnamed;

/**
 * Where a bank of value controls gets its project from, for the value format.
 */
public interface BankSource
{
	/**
	 * The project whose value format the bank's controls use.
	 */
	EditorProject getProject ();
}
