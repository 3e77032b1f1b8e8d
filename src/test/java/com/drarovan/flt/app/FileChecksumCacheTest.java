/*
 * Exercises FileChecksumCache, which keeps file checksums in a database file and reuses a stored
 * sum while the file's length and modification time match the stored ones. One test computes a
 * sum, flushes it, and reopens the cache twice from the database: it shows that a content change
 * alone is not noticed, but a time change forces a new sum. The other test shows that a database
 * holding a malformed line makes the constructor throw.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileChecksumCacheTest {

   @TempDir
   Path dir;

   @Test
   void checksumsSurviveReopenAndFollowFileChanges() throws IOException {
      final File db = dir.resolve("checksums.db").toFile();
      final File file = dir.resolve("a.wav").toFile();
      Files.writeString(file.toPath(), "abc");
      final FileChecksumCache cache = new FileChecksumCache(db);
      final String sum = cache.getChecksum(file);
      // The expected sum for the three bytes "abc", as the cache reports it.
      assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", sum);
      // The entry must reach the database file here, or the fresh instances below would have
      // nothing to answer from.
      cache.flush();

      // a reopened cache answers from the database, even for a stored entry that no longer matches
      // the content, as long as length and modification time are unchanged
      final long modified = file.lastModified();
      Files.writeString(file.toPath(), "xyz");
      // "xyz" is three bytes like "abc", and the old timestamp is put back, so the stored length
      // and time still match and the stale sum is returned.
      file.setLastModified(modified);
      assertEquals(sum, new FileChecksumCache(db).getChecksum(file));

      // Moving the time 2000 ms changes one part of the key, so the reopened cache reads the new
      // content and its sum differs.
      file.setLastModified(modified + 2000);
      assertNotEquals(sum, new FileChecksumCache(db).getChecksum(file));
   }

   @Test
   void corruptDatabaseIsRefused() throws IOException {
      final File db = dir.resolve("checksums.db").toFile();
      // A line that is not in the cache's stored form makes construction fail with IOException;
      // the cache does not start out empty.
      Files.writeString(db.toPath(), "not a checksum line\n");
      assertThrows(IOException.class, () -> new FileChecksumCache(db));
   }
}
