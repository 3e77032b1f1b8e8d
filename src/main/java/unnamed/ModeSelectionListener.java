package unnamed;

/**
 * Rebuilds the mode row of an automation editor in its handle when another kind of automation is
 * selected.
 */
class ModeSelectionListener implements ValueListener<Object>
{
	/**
	 * All five are held so that every later kind change can rebuild the row against them.
	 */
	ModeSelectionListener (final AutomationEditorWidget widget, final Lane lane, final Clip clip, final ClipState state, final Handle handle)
	{
		this.widget = widget;
		this.lane = lane;
		this.clip = clip;
		this.state = state;
		this.handle = handle;
	}

	@Override
	public void eventOccurred (final Object kind)
	{
		// Only an AutomationKind rebuilds the mode row; null and any other value leave the
		// handle's content as it is.
		if (kind instanceof AutomationKind)
			handle.setContent (widget.handleMode ((AutomationKind) kind, lane, clip, state, handle));
	}

	private final AutomationEditorWidget widget;
	private final Lane lane;
	private final Clip clip;
	private final ClipState state;
	private final Handle handle;
}
