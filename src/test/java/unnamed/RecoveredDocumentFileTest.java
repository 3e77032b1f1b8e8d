package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.ramona.undo.CouldNotRecoverDocumentException;

import java.io.File;
import java.nio.file.Path;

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
		project.setInitialValues (3, 0);
		project.startUndoHistory (crashed, RecoveredDocumentFile.REVISION, new ErrorHandler () { });
		// The application dies here: no dispose.

		final Project restored = new RecoveredDocumentFile (crashed).restore ();
		assertEquals (3, restored.getMainTrackGroup ().getTrackCount ());

		final File closed = dir.resolve ("closed").toFile ();
		final Project other = Project.createNew ("test");
		other.startUndoHistory (closed, RecoveredDocumentFile.REVISION, new ErrorHandler () { });
		other.dispose ();
		assertThrows (CouldNotRecoverDocumentException.class, () -> new RecoveredDocumentFile (closed).restore ());
	}
}
