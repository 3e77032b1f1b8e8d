/*
 * Writes one file into a temporary root, builds the cache over a ScriptErrorHandler for that root
 * and a Java2D graphics factory, then asks twice for the written name and once for a name with no
 * file.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.graphics.Java2DGraphicsFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StreamResourceCacheTest {
    /** A resource is loaded from its file below the root once; a missing one is an IOException. */
    @Test
    void loadsOnceFromTheRootAndFailsForMissingFiles(@TempDir Path root) throws Exception {
        Files.writeString(root.resolve("stroke.svg"), "<svg/>");
        StreamResourceCache cache = new StreamResourceCache(new ScriptErrorHandler(root.toFile()), new Java2DGraphicsFactory());
        ResourceLocator stroke = () -> "stroke.svg";
        // assertSame needs both calls to return the identical object, so reading the file again
        // and returning an equal but new object would fail here.
        assertSame(cache.get(stroke), cache.get(stroke));
        assertThrows(IOException.class, () -> cache.get(() -> "missing.svg"));
    }
}
