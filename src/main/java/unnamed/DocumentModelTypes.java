package unnamed;

/**
 * The document's model classes: the document and its shared timeline.
 */
public final class DocumentModelTypes
{
	private DocumentModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// Registers both classes in container under the package name "document".
		ModelTypePackage.register (container, "document",
				ServiceRegistry.getFloatDocument (),
				ServiceRegistry.getSharedTimelineDescriptor ());
	}
}
