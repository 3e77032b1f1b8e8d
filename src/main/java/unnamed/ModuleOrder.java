package unnamed;

/**
 * The order of modules in the rack's views: their place in the rack.
 */
public final class ModuleOrder
{
	private ModuleOrder ()
	{
	}

	public static int getOrder (final DeviceContext module)
	{
		// The module's own index is the sort key, so equal indexes sort as equal.
		return module.getModuleIndex ();
	}
}
