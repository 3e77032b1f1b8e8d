/*
 * Exercises crash recovery: a project starts an undo history in a file, and a
 * RecoveredDocumentFile built from that file restores the project only when the project was never
 * disposed. The first test covers both the restore and the refusal after a clean close. The second
 * checks that edits made after the history started, a note and a new track, come back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.ramona.undo.CouldNotRecoverDocumentException;

import java.io.File;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Crash recovery: a document whose history was left behind comes back; a cleanly closed one does not. */
class RecoveredDocumentFileTest
{
	@Test
	void documentLeftByACrashIsRestored (@TempDir final Path dir) throws Exception
	{
		final File crashed = dir.resolve ("crashed").toFile ();
		final Project project = Project.createNew ("test");
		// The restored project is expected to hold three main-group tracks, matching this first
		// argument.
		project.setInitialValues (3, 0);
		project.startUndoHistory (crashed, RecoveredDocumentFile.REVISION, new ErrorHandler () { });
		// The application dies here: no dispose.

		final Project restored = new RecoveredDocumentFile (crashed).restore ();
		assertEquals (3, restored.getMainTrackGroup ().getTrackCount ());

		final File closed = dir.resolve ("closed").toFile ();
		final Project other = Project.createNew ("test");
		other.startUndoHistory (closed, RecoveredDocumentFile.REVISION, new ErrorHandler () { });
		// After dispose, restoring from the same history file is expected to throw.
		other.dispose ();
		assertThrows (CouldNotRecoverDocumentException.class, () -> new RecoveredDocumentFile (closed).restore ());
	}

	@Test
	void addedNoteAndTrackAreRestored (@TempDir final Path dir) throws Exception
	{
		final File crashed = dir.resolve ("crashed").toFile ();
		final Project project = Project.createNew ("test");
		project.setInitialValues (1, 0);
		final Track track = (Track) project.getMainTrackGroup ().getChildTrack (0);
		final Clip clip = track.createClip (0, 4);
		track.getClipContainer ().getClips ().add (clip);
		// Threads alive before the history starts are recorded, so the wait below watches only the
		// worker threads started since.
		final Set<Thread> before = Thread.getAllStackTraces ().keySet ();
		project.startUndoHistory (crashed, RecoveredDocumentFile.REVISION, new ErrorHandler () { });
		clip.addNote (NoteFactory.create (1, 0.5, 0.7f), project.getMasterChannel ().getDeviceChain ().getKeytrackDevice (), 64);
		project.createTrack (TrackType.AUDIO);
		// The application dies once the history's writer has written what it was given: no dispose.
		for (final Thread thread : Thread.getAllStackTraces ().keySet ())
			while (!before.contains (thread) && thread instanceof WorkerThread && thread.getState () != Thread.State.WAITING)
				Thread.sleep (10);

		// Reached only once each new worker thread is WAITING. Two tracks are expected: the one
		// initial track plus the audio track created after the history started.
		final Project restored = new RecoveredDocumentFile (crashed).restore ();
		assertEquals (2, restored.getMainTrackGroup ().getTrackCount ());
		final Note note = ((Track) restored.getMainTrackGroup ().getChildTrack (0)).getClips ().get (0).getNotes ().get (0);
		assertEquals (64, note.getKey ());
	}
}
