package unnamed;

/**
 * Sixth level of the generated object classes.
 */
public abstract class ViewNode extends ComponentNode
{
	protected ViewNode ()
	{
	}
}
