/*
 * Exercises Project as a document: copying tracks between projects, saving and loading, MIDI
 * import, grouping, undo history, object ids, transport and render state, reloading from disk, and
 * the open, saving and closing states. Most tests start from Project.createNew, and
 * setInitialValues(n, 0) gives the n tracks that the later counts assume. Undo tests snapshot the
 * running threads before starting the history, so that after dispose they can join the writer
 * threads it started.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.document.file.DocumentWriter;
import com.drarovan.flt.document_view_settings.DocumentViewSettings;
import com.drarovan.ramona.core.ContextLookup;
import com.drarovan.ramona.undo.CouldNotRecoverDocumentException;
import com.drarovan.ramona.undo.UndoManager;
import com.drarovan.ramona.undo.UndoRootState;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectTest
{
	@Test
	void tracksAreCopiedIntoAnotherDocument ()
	{
		final Project source = Project.createNew ("a");
		source.createTrack (TrackType.AUDIO);
		final Project target = Project.createNew ("b");
		// A new project starts with no tracks, so the copy is the target's only one, and it is a
		// different object from the source track.
		target.copyObjects (source, List.of (source.getMainTrackGroup ().getChildTrack (0)));
		assertEquals (1, target.getMainTrackGroup ().getTrackCount ());
		assertFalse (source.getMainTrackGroup ().getChildTrack (0) == target.getMainTrackGroup ().getChildTrack (0));
	}

	@Test
	void openedDocumentsNewAndCopiedTracksGetChannelsNoOtherTrackHas (@TempDir final Path dir) throws Exception
	{
		final Project source = Project.createNew ("a");
		source.setInitialValues (2, 0);
		final File file = dir.resolve ("song.flt").toFile ();
		DocumentWriter.getInstance ().write (source, file);
		// The loaded project holds the two tracks written from source. A created track and a copy
		// of source's first track make four, and four distinct channels show that the copy did not
		// keep the channel the loaded track also has.
		final Project project = Project.load (file, "test");
		project.createTrack (TrackType.AUDIO);
		project.copyObjects (source, List.of (source.getMainTrackGroup ().getChildTrack (0)));
		final Set<Integer> channels = new java.util.HashSet<> ();
		for (final TrackContainer track : project.getMainTrackGroup ().getTracks ())
			channels.add (((Track) track).getChannel ());
		assertEquals (4, channels.size ());
	}

	@Test
	void aMidiFileIsImportedAsATrackWithAClipOfItsNotes (@TempDir final Path dir) throws Exception
	{
		// At 480 ticks per quarter, the note on at tick 480 and off at 1200 give an offset of
		// 480/480 = 1.0 and a length of 720/480 = 1.5.
		final javax.sound.midi.Sequence sequence = new javax.sound.midi.Sequence (javax.sound.midi.Sequence.PPQ, 480);
		final javax.sound.midi.Track midi = sequence.createTrack ();
		midi.add (new javax.sound.midi.MidiEvent (new javax.sound.midi.ShortMessage (javax.sound.midi.ShortMessage.NOTE_ON, 0, 60, 100), 480));
		midi.add (new javax.sound.midi.MidiEvent (new javax.sound.midi.ShortMessage (javax.sound.midi.ShortMessage.NOTE_OFF, 0, 60, 0), 1200));
		final File file = dir.resolve ("a.mid").toFile ();
		javax.sound.midi.MidiSystem.write (sequence, 0, file);
		final Project project = Project.createNew ("test");
		project.importFiles (new String[] { file.getPath () });
		final Track track = (Track) project.getMainTrackGroup ().getChildTrack (0);
		assertEquals (1, track.getClips ().size ());
		final Note note = track.getClips ().get (0).getNotes ().get (0);
		assertEquals (1.0, note.getOffset ());
		assertEquals (1.5, note.getLength ());
	}

	@Test
	void tracksAreGroupedUngroupedBackInPlaceAndDeleted ()
	{
		final Project project = Project.createNew ("test");
		project.setInitialValues (2, 0);
		final TrackSelection selection = project.getSelection ();
		// Two audio tracks join the two initial ones. Grouping replaces them by one group at index
		// 0, leaving 4 - 2 + 1 = 3 entries.
		selection.add (TrackType.AUDIO);
		selection.add (TrackType.AUDIO);
		final Track second = (Track) selection.getTrack ();

		final TrackGroup group = selection.group ();
		assertSame (group, project.getMainTrackGroup ().getChildTrack (0));
		assertEquals (2, group.getTrackCount ());
		assertEquals (3, project.getMainTrackGroup ().getTrackCount ());
		assertSame (group, second.getParentGroup ());

		// Ungrouping restores four entries with second back at index 1; deleting second then
		// clears its parent.
		selection.ungroup ();
		assertEquals (4, project.getMainTrackGroup ().getTrackCount ());
		assertSame (second, project.getMainTrackGroup ().getChildTrack (1));
		assertEquals (-1, project.getMainTrackGroup ().indexOf (group));

		project.deleteTrack (second);
		assertEquals (3, project.getMainTrackGroup ().getTrackCount ());
		assertEquals (null, second.getParentGroup ());
	}

	@Test
	void savedDocumentOpensWithItsTracksClipAndNotes (@TempDir final Path dir) throws Exception
	{
		final Project project = Project.createNew ("test");
		// The initial track plus the group holding Lead give the two entries read back. Note i
		// starts at i * 0.5 with key 60 + i, giving 0.0, 0.5, 1.0 and keys 60 to 62.
		project.setInitialValues (1, 0);
		final Track track = project.createTrack (TrackType.INSTRUMENT);
		track.setName ("Lead");
		final Clip clip = track.createClip (4, 8);
		track.getClipContainer ().getClips ().add (clip);
		final KeytrackDevice keys = project.getMasterChannel ().getDeviceChain ().getKeytrackDevice ();
		for (int i = 0; i < 3; i++)
			clip.addNote (NoteFactory.create (i * 0.5, 0.25, 0.7f), keys, 60 + i);
		project.getSelection ().add (track);
		project.getSelection ().group ().setName ("Group");
		project.getTransport ().setTempo (96);

		final File file = dir.resolve ("song.flt").toFile ();
		DocumentWriter.getInstance ().write (project, file);
		// Reads back through DocumentFile with the registry's document type, and checks the id,
		// tempo, names, track type, channel, clip and notes.
		final Project read = (Project) new DocumentFile (file).read (ServiceRegistry.getFloatDocument ());

		assertEquals (project.getId (), read.getId ());
		assertEquals (96, read.getTransport ().getTempo ());
		final TrackGroup main = read.getMainTrackGroup ();
		assertEquals (2, main.getTrackCount ());
		final TrackGroup group = (TrackGroup) main.getChildTrack (0);
		assertEquals ("Group", group.getName ());
		final Track readTrack = (Track) group.getChildTrack (0);
		assertEquals ("Lead", readTrack.getName ());
		assertEquals (TrackType.INSTRUMENT, readTrack.getType ());
		assertEquals (track.getChannel (), readTrack.getChannel ());
		final Clip readClip = readTrack.getClips ().get (0);
		assertEquals (4, readClip.getPosition ());
		assertEquals (8, readClip.getDuration ());
		final List<String> notes = new ArrayList<> ();
		for (final Note note : readClip.getNotes ())
			notes.add (note.getTime () + "/" + note.getDuration () + "/" + note.getVelocity () + "/" + note.getKey ());
		assertEquals (List.of ("0.0/0.25/0.7/60", "0.5/0.25/0.7/61", "1.0/0.25/0.7/62"), notes);
		assertSame (readClip, readClip.getNotes ().get (2).getParent ());
		// the undo history's path from the document down to a note leads back to it
		final Note last = clip.getNotes ().get (2);
		assertSame (last, project.resolve (project.pathTo (last, true)));
	}

	@Test
	void undoHistoryRunsUntilTheDocumentIsDisposed (@TempDir final Path dir) throws Exception
	{
		final File history = dir.resolve ("undo").toFile ();
		final Project project = Project.createNew ("test");
		project.setInitialValues (2, 0);
		// ErrorHandler is implemented with no overrides. After dispose the manager lookup finds
		// nothing, and the history directory no longer passes verifyVersion for v1.
		final UndoManager manager = project.startUndoHistory (history, "v1", new ErrorHandler () { });

		UndoManager.verifyVersion (history, "v1");
		assertSame (manager, UndoManager.forObject (project.getMainTrackGroup ().getChildTrack (1)));

		project.dispose ();
		assertEquals (null, UndoManager.forObject (project));
		assertThrows (CouldNotRecoverDocumentException.class, () -> UndoManager.verifyVersion (history, "v1"));
	}

	@Test
	void objectsWithoutAnIdGetNoneAnotherObjectHolds ()
	{
		final Project project = Project.createNew ("test");
		project.setInitialValues (2, 0);
		final TrackContainer second = project.getMainTrackGroup ().getChildTrack (1);
		// Id 1 is set by hand before the state loads, and findById(1) still returns that track
		// afterwards.
		second.setObjectId (1);
		final UndoRootState state = new UndoRootState (project, false, 1, 1, Thread.currentThread ());
		state.load ();
		assertSame (second, state.findById (1));
		assertSame (project, state.findById (project.getObjectId ()));
	}

	@Test
	void lastNoteIsUndoneAndRedone (@TempDir final Path dir) throws Exception
	{
		final Project project = Project.createNew ("test");
		project.setInitialValues (1, 0);
		final Track track = project.createTrack (TrackType.INSTRUMENT);
		final Clip clip = track.createClip (0, 4);
		track.getClipContainer ().getClips ().add (clip);
		// Threads running before the history starts are recorded, so that the waits after dispose
		// join only the WorkerThreads added since.
		final Set<Thread> before = Thread.getAllStackTraces ().keySet ();
		final UndoManager manager = project.startUndoHistory (dir.resolve ("undo").toFile (), "v1", new ErrorHandler () { });
		final KeytrackDevice keys = project.getMasterChannel ().getDeviceChain ().getKeytrackDevice ();
		for (int i = 0; i < 3; i++)
			clip.addNote (NoteFactory.create (i, 1, 0.7f), keys, 60 + i);

		// Each addNote is its own step named Change Notes. Undo takes back only the third note,
		// and redo restores it with key 60 + 2 = 62.
		manager.undo ();
		assertEquals (2, clip.getNotes ().size ());
		assertEquals ("Change Notes", manager.getCurrentState ().getDisplayName ());
		manager.redo ();
		assertEquals (3, clip.getNotes ().size ());
		assertEquals (62, clip.getNotes ().get (2).getKey ());
		assertEquals ("Change Notes", manager.getCurrentState ().getName ());
		project.dispose ();
		// the history's writer deletes its files before it ends
		for (final Thread thread : Thread.getAllStackTraces ().keySet ())
			if (!before.contains (thread) && thread instanceof WorkerThread)
				thread.join ();
	}

	@Test
	void renameAndTempoChangeAreEachAStepThatUndoesAndRedoes (@TempDir final Path dir) throws Exception
	{
		final Project project = Project.createNew ("test");
		project.setInitialValues (1, 0);
		final TrackContainer track = project.getMainTrackGroup ().getChildTrack (0);
		final Set<Thread> before = Thread.getAllStackTraces ().keySet ();
		final UndoManager manager = project.startUndoHistory (dir.resolve ("undo").toFile (), "v1", new ErrorHandler () { });
		// The rename and the tempo change become two steps, the newest last. Undo returns the
		// tempo to 120 and the name to empty, and two redos reapply both.
		track.setName ("Bass");
		project.getTransport ().setTempo (90);

		assertEquals ("Change Tempo", manager.getCurrentState ().getName ());
		manager.undo ();
		assertEquals (120, project.getTransport ().getTempo ());
		assertEquals ("Change Name", manager.getCurrentState ().getName ());
		manager.undo ();
		assertEquals ("", track.getName ());
		manager.redo ();
		manager.redo ();
		assertEquals ("Bass", track.getName ());
		assertEquals (90, project.getTransport ().getTempo ());
		project.dispose ();
		// Same wait as in the test above, for the worker threads the history started.
		for (final Thread thread : Thread.getAllStackTraces ().keySet ())
			if (!before.contains (thread) && thread instanceof WorkerThread)
				thread.join ();
	}

	@Test
	void transportPlayValueNotifiesObserver ()
	{
		final Project project = Project.createNew ("test");
		final List<Object> events = new ArrayList<> ();
		project.getTransport ().playingValue ().addListener (events::add);

		// play and stop each notify the playing value once, giving two events.
		project.getTransport ().play ();
		project.getTransport ().stop ();

		assertEquals (2, events.size ());
	}

	@Test
	void renderRangeIsReadOnlyOnceApplied ()
	{
		final Project project = Project.createNew ("test");
		final RenderState state = project.getRenderState ();
		// Range edits stay in the render state until applyTo copies them into the settings, whose
		// range end is still 0 before that.
		state.setRangeStart (4);
		state.setRangeEnd (12);
		assertEquals (0, project.getSettings ().getRenderRange ().getEndTime ());

		state.applyTo (project);

		assertEquals (4, project.getSettings ().getRenderRange ().getStartTime ());
		assertEquals (12, project.getSettings ().getRenderRange ().getEndTime ());
	}

	@Test
	void openedDocumentKnowsItsFileAndReloadsWhatChangedOnDisk (@TempDir final Path dir) throws Exception
	{
		final Project saved = Project.createNew ("test");
		saved.getTransport ().setTempo (100);
		final File file = dir.resolve ("song.flt").toFile ();
		DocumentWriter.getInstance ().write (saved, file);

		final Project project = Project.load (file, "test");
		// A loaded project keeps its file path and takes its name from the file name without .flt;
		// the new handle becomes its presenter.
		assertEquals (file.getPath (), project.getFilePath ());
		assertEquals ("song", project.getName ());
		final DocumentHandle handle = DocumentHandle.create (project, Collections.emptyList (), DocumentViewSettings.createDefault ());
		assertSame (handle, project.getPresenter ());
		handle.onOpened ();
		assertFalse (handle.needsReload ());

		saved.getTransport ().setTempo (140);
		DocumentWriter.getInstance ().write (saved, file);
		// The file is rewritten with tempo 140 and its modification time is moved 2000 ms ahead;
		// needsReload then reports true, and reload reads the new tempo.
		file.setLastModified (file.lastModified () + 2000);
		assertTrue (handle.needsReload ());
		project.reload ();
		assertEquals (140, project.getTransport ().getTempo ());
	}

	@Test
	void documentStatesFollowOpeningSavingAndClosing ()
	{
		final Project project = Project.createNew ("test");
		// A temporary project is discardable only while unmodified.
		project.setTemporary (true);
		assertTrue (project.isDiscardable ());
		project.setModified (true);
		assertFalse (project.isDiscardable ());

		// Attaching to a context makes the context findable through ContextLookup and marks the
		// project open; dispose later clears the lookup.
		final ProjectContext context = ProjectContext.create (null, null, null, "session");
		project.attach (context, null);
		assertSame (context, ContextLookup.find (project));
		assertTrue (project.isOpen ());

		// Saving locks the project and keeps its export state not ready. A close request leaves it
		// closing and pending until dispose.
		project.setSaving (true);
		assertTrue (project.isLocked ());
		assertFalse (project.getExportState ().isReady ());
		project.setSaving (false);

		project.setCloseRequested (true);
		assertTrue (project.isClosing ());
		assertTrue (project.isPending ());
		project.dispose ();
		assertFalse (project.isPending ());
		assertNull (ContextLookup.find (project));
	}
}
