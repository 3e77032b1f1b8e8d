package unnamed;

/**
 * A property of a note that a note-expression curve can drive.
 */
public interface NotePropertyTarget
{
	/**
	 * Each factory returns the same shared constant, so targets can be compared by identity.
	 */
	static NotePropertyTarget transpose ()
	{
		return NumericNoteProperty.TRANSPOSE;
	}

	static NotePropertyTarget gain ()
	{
		return NumericNoteProperty.GAIN;
	}

	static NotePropertyTarget pan ()
	{
		return NumericNoteProperty.PAN;
	}

	static NotePropertyTarget timbre ()
	{
		return NumericNoteProperty.TIMBRE;
	}

	static NotePropertyTarget pressure ()
	{
		return NumericNoteProperty.PRESSURE;
	}

	String getName ();
}
