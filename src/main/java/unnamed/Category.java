package unnamed;

/**
 * The kind of signal an item deals with.
 */
public enum Category
{
	/**
	 * Audio is the only kind of signal declared.
	 */
	AUDIO
}
