package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * A note of a clip: where it starts in the clip and how long it lasts (in beats), its velocity,
 * and the key it plays on the keytrack device it was added through.
 */
public class Note extends CoreBinding implements NoteItem
{
	private double time;
	private double duration;
	private float velocity;
	private int key;
	private KeytrackDevice keytrack;

	public Note (final double time, final double duration, final float velocity)
	{
		this.time = time;
		this.duration = duration;
		this.velocity = velocity;
	}

	public double getTime ()
	{
		return time;
	}

	public double getDuration ()
	{
		return duration;
	}

	public float getVelocity ()
	{
		return velocity;
	}

	public int getKey ()
	{
		return key;
	}

	public KeytrackDevice getKeytrackDevice ()
	{
		return keytrack;
	}

	/**
	 * The setters are package-private and tell no listener of a change.
	 */
	void setTime (final double time)
	{
		this.time = time;
	}

	void setDuration (final double duration)
	{
		this.duration = duration;
	}

	void setVelocity (final float velocity)
	{
		this.velocity = velocity;
	}

	@Override
	public ModelClass getModelClass ()
	{
		return ProjectClasses.getNoteClass ();
	}

	/**
	 * The key and keytrack are set together, so a key always goes with the keytrack it was added
	 * through.
	 */
	void setKey (final KeytrackDevice keytrack, final int key)
	{
		this.keytrack = keytrack;
		this.key = key;
	}

	/** Where the note starts in its clip. */
	@Override
	public double getOffset ()
	{
		// The same value as getTime, so NoteItem's getPosition gives the start time as well.
		return time;
	}

	@Override
	public double getLength ()
	{
		return duration;
	}

	/** The notes of the clip that holds the note; null before it is added to one. */
	@Override
	public NoteModel getModel ()
	{
		// A parent that is not a Clip makes this cast throw ClassCastException.
		return (Clip) getParent ();
	}

	/** A note of the document has no handle flags: a lane places its handle by the clip edges. */
	@Override
	public boolean hasStartHandle ()
	{
		return false;
	}

	@Override
	public boolean hasEndHandle ()
	{
		return false;
	}
}
