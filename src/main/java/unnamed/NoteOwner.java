package unnamed;

import com.drarovan.ramona.core.ObjectValue;

/**
 * An object that refers to a note owned elsewhere (note, NoteProperties; a weak reference). A
 * change tells the listeners the new and the old note.
 */
public class NoteOwner extends ModelBase
{
	Note note;
	private final ListenerList noteListeners = new ListenerList ();
	/**
	 * Handle on this object's note field, passed to listeners as the source of a change.
	 */
	private final FieldHandle noteValue = new FieldHandle (this, NOTE);

	public Note getNote ()
	{
		return note;
	}

	public ObjectValue getNoteValue ()
	{
		return noteValue;
	}

	private void applyNote (final Note value)
	{
		// The old note is read before the overwrite so listeners get both values.
		final Note old = note;
		note = value;
		// Identity check: setting the same note again fires nothing.
		if (old != value)
			noteListeners.fireValueChanged (noteValue, value, old);
	}

	/**
	 * Routes reads, writes and listener registration for the field through this class, so every
	 * write passes applyNote.
	 */
	private static final FieldDescriptor<NoteOwner> NOTE = new FieldDescriptor<> (NoteOwner::getNote,
		(o, v) -> o.applyNote ((Note) v), (o, l) -> o.noteListeners.addListener (l), (o, l) -> o.noteListeners.removeListener (l));
}
