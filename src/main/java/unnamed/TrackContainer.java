package unnamed;

import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.CoreBinding;

/**
 * A node of a document's track tree: a track or a group of tracks. Its parent is the group that
 * holds it (the document for the main track group).
 */
public abstract class TrackContainer extends CoreBinding
{
	/**
	 * Starts as "" rather than null.
	 */
	private String name = "";

	public String getName ()
	{
		return name;
	}

	public void setName (final String name)
	{
		// The change is recorded before the field changes and committed after. Without a recorder
		// the rename is not recorded.
		final ChangeRecorder recorder = ChangeRecorder.forOwner (this);
		if (recorder != null)
			recorder.record (getProperty ("name"), name);
		this.name = name;
		if (recorder != null)
			recorder.commit ();
	}

	/**
	 * The group holding this node, or null for the main group and for a node not in a document.
	 */
	public TrackGroup getParentGroup ()
	{
		// null when the parent is the document, when there is no parent, or when the parent is
		// anything else that is not a group.
		return getParent () instanceof TrackGroup ? (TrackGroup) getParent () : null;
	}
}
