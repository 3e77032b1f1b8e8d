package unnamed;

/**
 * The clip model classes: note clips and the clip launcher's slots.
 */
public final class ClipModelTypes
{
	/**
	 * No instances; registration is static.
	 */
	private ClipModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// Both classes are registered under the one "clip" name in the given container.
		ModelTypePackage.register (container, "clip",
				ProjectClasses.getNoteClipClass (),
				ServiceRegistry.getMatrixSlotDevice ());
	}
}
