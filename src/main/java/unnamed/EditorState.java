package unnamed;

/**
 * The state an editor keeps for the clips it shows: how positions snap.
 */
public class EditorState
{
	public EditorState (final SnapSetting snapSetting)
	{
		// The setting is held by reference and never replaced.
		this.snapSetting = snapSetting;
	}

	public SnapSetting getSnapSetting ()
	{
		return snapSetting;
	}

	private final SnapSetting snapSetting;
}
