package unnamed;

/**
 * Fifth level of the generated object classes.
 */
public abstract class ComponentNode extends ModelBase
{
	protected ComponentNode ()
	{
	}
}
