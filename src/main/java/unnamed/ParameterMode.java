package unnamed;

/**
 * The mode of a model parameter (AbstractParameter); a parameter starts in NORMAL.
 */
public enum ParameterMode
{
	/**
	 * The only mode there is.
	 */
	NORMAL
}
