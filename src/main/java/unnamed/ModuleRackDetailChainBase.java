package unnamed;

/**
 * The module rack's detail view inside the device chain (ModuleRackDetailInChainView): one detail
 * per module of its rack.
 */
public abstract class ModuleRackDetailChainBase extends RackViewBase
{
	protected ModuleRackDetailChainBase ()
	{
	}

	/**
	 * Does nothing at this level. It is final, so subclasses cannot add to it.
	 */
	protected final void initialize ()
	{
	}
}
