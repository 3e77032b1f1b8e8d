package unnamed;

/**
 * The note model classes: notes, selectable note sources and the note lane chooser.
 */
public final class NoteModelTypes
{
	/**
	 * No instances; the class only holds the static registration.
	 */
	private NoteModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// Registers all three note classes together under the package name "note".
		ModelTypePackage.register (container, "note",
				ProjectClasses.getNoteClass (),
				ServiceRegistry.getSelectableNoteSource (),
				ServiceRegistry.getNoteLaneChooserWidget ());
	}
}
