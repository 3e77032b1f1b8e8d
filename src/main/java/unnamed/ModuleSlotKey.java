package unnamed;

/**
 * The key of a module's node in a rack view: the module's id and its place in the rack.
 */
public final class ModuleSlotKey
{
	/**
	 * moduleId must not be null, because equals and hashCode both call its methods.
	 */
	public ModuleSlotKey (final String moduleId, final int moduleIndex)
	{
		this.moduleId = moduleId;
		this.moduleIndex = moduleIndex;
	}

	@Override
	public boolean equals (final Object o)
	{
		return o instanceof ModuleSlotKey && ((ModuleSlotKey) o).moduleId.equals (moduleId) && ((ModuleSlotKey) o).moduleIndex == moduleIndex;
	}

	@Override
	public int hashCode ()
	{
		// For example, an id hash of 10 with index 2 gives 312.
		return moduleId.hashCode () * 31 + moduleIndex;
	}

	private final String moduleId;
	private final int moduleIndex;
}
