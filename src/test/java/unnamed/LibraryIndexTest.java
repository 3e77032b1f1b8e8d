/*
 * Tests that a library started on a temporary factory folder indexes its files by set and by kind,
 * and re-indexes when an installed-packs folder is set later. The index fills in asynchronously,
 * so each check of the set count first waits through awaitSets for the expected number.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.drarovan.flt.library.metadata.master.MetadataSet;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LibraryIndexTest {
    @TempDir
    Path dir;

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), then returns the current list even
     * if the count was never reached, so the caller's assertion reports the actual size.
     */
    private static List<MetadataSet> awaitSets(int count) throws InterruptedException {
        for (int i = 0; i < 500 && LibraryIndexes.getSetIndex().getAll().size() != count; i++) {
            Thread.sleep(10);
        }
        return LibraryIndexes.getSetIndex().getAll();
    }

    @Test
    void theLibraryIndexesItsFoldersByFolderAndKindAndAgainWhenThePacksArrive() throws Exception {
        FileTypes.register();
        // The parent of factory/Drums is the factory folder itself, which holds Drums/kick.wav and
        // pad.fxp.
        File factory = Files.createDirectories(dir.resolve("factory/Drums")).toFile().getParentFile();
        Files.writeString(dir.resolve("factory/Drums/kick.wav"), "");
        Files.writeString(dir.resolve("factory/pad.fxp"), "");
        File packs = Files.createDirectories(dir.resolve("packs")).toFile();
        Files.writeString(dir.resolve("packs/bass.fxp"), "");

        ClipSettings library = ClipSettings.create(null, new ScriptErrorHandler(factory), "", "", "", null);
        library.start();
        assertEquals(1, awaitSets(1).size());
        assertEquals(new File(factory, "Drums/kick.wav"), LibraryIndexes.getSetIndex().findFirst("kick").getFile());
        assertEquals(1, LibraryIndexes.getGroupIndex().findByName("VST2 Preset").size());
        // bass.fxp lives in the packs folder, which is not yet known to the library.
        assertNull(LibraryIndexes.getSetIndex().findFirst("bass"));

        // Setting the packs path starts a second indexing pass, which adds one more set.
        library.setInstalledPacksPath(packs.getPath());
        assertEquals(2, awaitSets(2).size());
        assertEquals("bass", LibraryIndexes.getSetIndex().findByType(ClipSettings.PACKS_SET).get(0).getName());
        // The count rises from one to two once bass.fxp from the packs folder has been indexed.
        assertEquals(2, LibraryIndexes.getGroupIndex().findByName("VST2 Preset").size());
        library.dispose();
    }
}
