package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.Component;

/**
 * An element of a track's header in the arranger (the player and master track headers). It is
 * set up for the view it is shown in, the track and the track's view state; after setup,
 * completeInit makes it valid.
 */
public abstract class TrackHeaderElement extends ViewNode implements Component, PanelItem
{
	private ViewContext parentContext;
	private TrackData trackData;
	private TrackState state;
	private boolean initialized;

	protected TrackHeaderElement ()
	{
	}

	/**
	 * Must come before completeInit; the assertion rejects a call on an element that is already
	 * initialised.
	 */
	protected final void setupHeader (final ViewContext parentContext, final TrackData data, final TrackState state)
	{
		assert Asserts.check (!initialized);
		this.parentContext = parentContext;
		this.trackData = data;
		this.state = state;
	}

	/** Ends the setup; the element is valid from here on until it is disposed. */
	protected final void completeInit ()
	{
		assert Asserts.check (!initialized);
		// Set before refresh, so the element counts as valid while subclasses build their parts.
		initialized = true;
		refresh ();
	}

	/** Brings the element up to date with its track; subclasses add their parts. */
	public void refresh ()
	{
	}

	@Override
	public boolean isValid ()
	{
		// False until completeInit, whatever the inherited state is.
		return initialized && super.isValid ();
	}

	public ViewContext getParentContext ()
	{
		return parentContext;
	}

	public TrackData getTrackData ()
	{
		return trackData;
	}

	public TrackState getState ()
	{
		return state;
	}
}
