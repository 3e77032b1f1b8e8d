/*
 * Checks the arranger's stop button row. Built over a document node, it lays out a header, one
 * button per track, a spacer and a footer. A playing track's button is drawn differently, and
 * pressing it stops the track. A small node class serves as both the document and its tracks, and
 * a helper renders the row to a bitmap to sample one pixel per cell.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.document.core.iface.DocumentNode;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.Java2DBitmap;
import com.drarovan.graphics.PixelFormat;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class StopButtonsTest
{
	/** A track of the document, or the document holding its tracks. */
	static final class Node implements DocumentNode
	{
		final List<Node> tracks = new ArrayList<> ();
		boolean playing;

		@Override public List<Node> getTrackNodes () { return tracks; }
		@Override public boolean isPlaying () { return playing; }
		@Override public void stop () { playing = false; }
	}

	/**
	 * Paints the whole row into a fresh ARGB bitmap and returns the pixel at x 20 in the vertical
	 * middle of the given cell; with a cell height of 20, cell 2 is sampled at y 50.
	 */
	static int centre (final StopButtonsItem row, final int cell)
	{
		final Java2DBitmap bitmap = new Java2DBitmap ((int) row.getWidth (), (int) row.getHeight (), PixelFormat.ARGB32);
		final Context context = bitmap.createContext ();
		row.paintAll (context);
		context.dispose ();
		return bitmap.getImage ().getRGB (20, (int) (cell * row.getCellHeight () + row.getCellHeight () / 2));
	}

	@Test
	void aStopButtonPerTrackShowsWhetherItPlaysAndStopsIt ()
	{
		final StopButtonsWidget widget = ServiceRegistry.getStopButtonsWidget ();
		assertSame (widget, ServiceRegistry.instance ().getClassByName ("arranger_stop_buttons_widget"));
		assertTrue (widget.newInstance () instanceof StopButtonsItem);

		final Node document = new Node ();
		document.tracks.add (new Node ());
		document.tracks.add (new Node ());
		document.tracks.get (1).playing = true;
		final TrackState state = new TrackState () {};
		final StopButtonsItem row = StopButtonsItem.create (document, state);

		// a header cell, one stop button per track, a spacer and a footer, a row high each
		assertEquals (5, row.getNodes ().size ());
		assertSame (document.tracks.get (0), ((StopButtonCell) row.getNodes ().get (1)).getTrack ());
		assertSame (document.tracks.get (1), ((StopButtonCell) row.getNodes ().get (2)).getTrack ());
		// The width 40 keeps x 20, where presses and samples are taken, inside the row.
		row.setSize (40, row.getPreferredHeight ());
		assertEquals (5 * row.getCellHeight (), row.getHeight ());

		// the playing track's button looks other than the stopped one's, until a press stops it
		assertNotEquals (centre (row, 1), centre (row, 2));
		// Presses at 1.5, 2.5 and 0.5 cell heights hit the middles of cells 1, 2 and 0; only the
		// playing track's button reports that it handled the press.
		assertFalse (row.press (20, 1.5 * row.getCellHeight (), InputAction.NONE), "a stopped track stays as it is");
		assertTrue (row.press (20, 2.5 * row.getCellHeight (), InputAction.NONE));
		assertFalse (document.tracks.get (1).playing);
		assertEquals (centre (row, 1), centre (row, 2));
		assertFalse (row.press (20, 0.5 * row.getCellHeight (), InputAction.NONE), "the header is no button");
	}
}
