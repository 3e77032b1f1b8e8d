package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Objects;

/**
 * Operating-system checks, loading of the program's native libraries, and an equality helper.
 */
public final class ObjectUtils {
    /**
     * Defaults to an empty string, so all three checks answer false when the property is missing.
     */
    private static final String OS_NAME = System.getProperty("os.name", "");

    private ObjectUtils() {
    }

    public static boolean isWindows() {
        // A prefix test, so any name that starts with "Windows" counts, whatever version follows.
        return OS_NAME.startsWith("Windows");
    }

    public static boolean isMac() {
        return OS_NAME.startsWith("Mac");
    }

    public static boolean isLinux() {
        return OS_NAME.startsWith("Linux");
    }

    /** Equality that treats two nulls as equal. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Loads a native library of the program. The build puts it at native/lib&lt;name&gt;.so on the
     * class path; from a jar it is copied to a temporary file first. Without it the library is
     * looked up on java.library.path.
     */
    public static void loadLibrary(String name) {
        // Gives the platform's file name, for example "foo" becomes "libfoo.so" on Linux and
        // "foo.dll" on Windows.
        String fileName = System.mapLibraryName(name);
        URL url = ObjectUtils.class.getResource("/native/" + fileName);
        // When the library is not bundled, the system library path decides where it is found.
        if (url == null) {
            System.loadLibrary(name);
            return;
        }
        try {
            // A library on a plain directory class path is loaded where it lies; System.load needs
            // a real file path.
            if ("file".equals(url.getProtocol())) {
                System.load(new File(url.toURI()).getAbsolutePath());
                return;
            }
            // A library inside a jar cannot be loaded from there. The suffix keeps the library's
            // file name ending on the copy.
            File copy = File.createTempFile(name, fileName);
            // The copy is removed only when the JVM exits normally.
            copy.deleteOnExit();
            try (InputStream in = url.openStream()) {
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            System.load(copy.getAbsolutePath());
        } catch (IOException | URISyntaxException e) {
            // Wrapped in the same error type that System.load throws, so callers catch one type.
            throw new UnsatisfiedLinkError("Could not load native library " + name + ": " + e);
        }
    }
}
