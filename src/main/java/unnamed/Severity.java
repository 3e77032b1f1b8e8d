package unnamed;

/**
 * How serious what a prompt reports is.
 */
public enum Severity
{
	/**
	 * The only severity there is.
	 */
	ERROR
}
