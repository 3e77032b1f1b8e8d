package unnamed;

import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.CoreBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A clip on a track as the audio engine plays it: where it lies on the timeline (in beats), where
 * its content starts playing, and its note-expression curves; in a document, its notes.
 */
public abstract class Clip extends CoreBinding implements Content, NoteModel
{

	private double position;
	private double duration;
	/**
	 * Play start is fixed at construction, while position and duration can still change within the
	 * package.
	 */
	private final double playStart;
	private final NotePropertyCurves noteProperties = new NotePropertyCurves ();
	private boolean muted;
	private final List<Note> notes = new ArrayList<> ();

	protected Clip (final double position, final double duration, final double playStart)
	{
		this.position = position;
		this.duration = duration;
		this.playStart = playStart;
	}

	public double getPosition ()
	{
		return position;
	}

	void setPosition (final double position)
	{
		this.position = position;
	}

	void setDuration (final double duration)
	{
		this.duration = duration;
	}

	public double getDuration ()
	{
		return duration;
	}

	public double getEndPosition ()
	{
		// End is position plus duration: a clip at 4 with duration 2 ends at 6.
		return position + duration;
	}

	/**
	 * The position in the clip's content that plays at the clip's start.
	 */
	public double getPlayStart ()
	{
		return playStart;
	}

	public boolean isMuted ()
	{
		return muted;
	}

	public void setMuted (final boolean muted)
	{
		this.muted = muted;
	}

	public abstract boolean isNoteClip ();

	public NotePropertyCurves getNoteProperties ()
	{
		return noteProperties;
	}

	public List<Note> getNotes ()
	{
		return notes;
	}

	/**
	 * Adds note to the clip, playing key of the keytrack device.
	 */
	public void addNote (final Note note, final KeytrackDevice keytrack, final int key)
	{
		// The key is set before the note joins the list.
		note.setKey (keytrack, key);
		notes.add (note);
		// The parent link is attached after the add, so the note is already listed when its parent
		// is set.
		note.editParentLink ().attach (ProjectClasses.NOTES, this);
		// The insert is recorded only when the owner has a recorder. The index is the slot just
		// filled: with three notes before, it is 3.
		final ChangeRecorder recorder = ChangeRecorder.forOwner (this);
		if (recorder != null)
			recorder.recordInsert (ProjectClasses.NOTES, this, note, notes.size () - 1);
	}

	/**
	 * The clip's state in the editor that shows it.
	 */
	public ClipState getState ()
	{
		return state;
	}

	public void setState (final ClipState state)
	{
		this.state = state;
	}

	/**
	 * The lane the clip lies on.
	 */
	public Lane getLane ()
	{
		return lane;
	}

	public void setLane (final Lane lane)
	{
		this.lane = lane;
	}

	/**
	 * The panel an editor shows above the clip's automation, or null.
	 */
	public BindingHost getPanelModel ()
	{
		return panelModel;
	}

	public void setPanelModel (final BindingHost panelModel)
	{
		this.panelModel = panelModel;
	}

	private ClipState state;
	private Lane lane;
	private BindingHost panelModel;

	/** The clip's notes, as a lane paints them. */
	@Override
	public List<NoteItem> getItems ()
	{
		// This is a read-only view of the same list, so later adds show through. getNotes returns
		// the list itself.
		return java.util.Collections.unmodifiableList (notes);
	}
}
