/*
 * Checks widget descriptors obtained from the ServiceRegistry. Each static getter must return the
 * same object that the registry finds by its schema name. Concrete descriptors build instances of
 * their model class, and abstract ones refuse to. The player header test also expects a header
 * built by newInstance to stay invalid, while one made through PlayerTrackHeader.create is valid,
 * and casting a master header to a player header must fail.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TrackHeaderTest
{
	@Test
	void widgetDescriptorsJoinTheSchemaDeclaredAndMakeTheirObjects ()
	{
		final NoteLaneChooserWidget chooser = ServiceRegistry.getNoteLaneChooserWidget ();
		assertSame (chooser, ServiceRegistry.instance ().getClassByName ("note_lane_chooser_widget"));
		// The lane property must already be initialized and listed among the descriptor's
		// properties.
		assertTrue (chooser.getLane ().isInitialized ());
		assertTrue (chooser.getProperties ().contains (chooser.getLane ()));
		assertTrue (chooser.newInstance () instanceof NoteLaneModel);

		final MainPanelWidget panels = ServiceRegistry.getMainPanelWidget ();
		assertSame (panels, ServiceRegistry.instance ().getClassByName ("float_main_panel_widget"));
		assertTrue (panels.isAbstract ());
		assertThrows (AssertionError.class, panels::newInstance);
	}

	@Test
	void playerTrackHeaderWidgetIsInTheSchemaAndMakesHeadersThatAnswerForEachRole ()
	{
		final PlayerTrackHeaderWidget widget = ServiceRegistry.getPlayerTrackHeaderWidget ();
		assertSame (widget, ServiceRegistry.instance ().getClassByName ("arranger_player_track_header_widget"));
		assertFalse (widget.isAbstract ());

		final PlayerTrackHeader made = (PlayerTrackHeader) widget.newInstance ();
		assertFalse (made.isValid (), "valid only once its setup is complete");

		// Empty anonymous subclasses of TrackState and ViewContext are enough context for create
		// to give a valid header.
		final TrackState state = new TrackState () {};
		final PlayerTrackHeader header = PlayerTrackHeader.create (new ViewContext () {}, new Track (0), state);
		assertTrue (header.isValid ());

		// the master header is another class: seen as a player header, it is refused
		final MasterTrackHeaderWidget master = ServiceRegistry.getMasterTrackHeaderWidget ();
		assertSame (master, ServiceRegistry.instance ().getClassByName ("arranger_master_track_header_widget"));
		final MasterTrackHeader masterHeader = (MasterTrackHeader) master.newInstance ();
		// castInstance checks the header's class and throws AssertionError for a header of another
		// widget class.
		assertThrows (AssertionError.class, () -> widget.castInstance (masterHeader));
	}
}
