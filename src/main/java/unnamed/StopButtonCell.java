package unnamed;

import com.drarovan.flt.document.core.iface.DocumentNode;
import com.drarovan.graphics.Context;

/**
 * The stop button of one track: it shows whether the track plays (a square in the selected
 * colour while it plays, in the text colour while it does not) and a press stops the track.
 */
public class StopButtonCell extends Widget
{
	public static StopButtonCell create (final DocumentNode track, final TrackState state)
	{
		final StopButtonCell cell = new StopButtonCell (track, state);
		// finishSetup runs only after the constructor has set track and state.
		cell.finishSetup ();
		return cell;
	}

	protected StopButtonCell (final DocumentNode track, final TrackState state)
	{
		this.track = track;
		this.state = state;
	}

	public DocumentNode getTrack ()
	{
		return track;
	}

	public TrackState getTrackState ()
	{
		return state;
	}

	/** The pointer pressed at (x, y) of the cell: a playing track stops. */
	public boolean press (final double x, final double y, final InputAction action)
	{
		// A disabled cell, or a track that is not playing, does not take the press, and the method
		// returns false.
		if (!isEnabled () || !track.isPlaying ())
			return false;
		track.stop ();
		repaint ();
		return true;
	}

	/** A square in the middle of the cell, half as high as the cell. */
	@Override
	protected void paint (final Context context)
	{
		final DisplayTheme theme = getProvider ().getDisplayTheme ();
		final ColorSwatch swatch = track.isPlaying () ? theme.getSelectedSwatch () : theme.getTextSwatch ();
		// For a 40×24 cell, the side is 12 and the square sits at (14, 6).
		final double side = getHeight () / 2.0;
		context.rectangle ((getWidth () - side) / 2, (getHeight () - side) / 2, side, side);
		// The swatch is resolved against the cell's background colour.
		context.setColor (swatch.resolveColor (getBackgroundColor ()));
		context.fill ();
	}

	private final DocumentNode track;
	private final TrackState state;
}
