package unnamed;

import com.drarovan.flt.packaging.core.ContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of content the program takes from packages (installed once at start) and the file
 * types of package files (see PackageFormats).
 */
public final class PackageFormatRegistry {

    /**
     * Both lists are read and changed only under the class lock of the synchronized methods below.
     */
    private static final List<ContentType> contentTypes = new ArrayList<>();
    private static final List<FileType> fileTypes = new ArrayList<>();

    public static synchronized void install(List<ContentType> types) {
        // Replaces the whole set instead of adding to it; the caller's list is copied, so later
        // changes to it do not show here.
        contentTypes.clear();
        contentTypes.addAll(types);
    }

    public static synchronized List<ContentType> getContentTypes() {
        // A read-only snapshot, so callers can iterate it without holding the lock.
        return Collections.unmodifiableList(new ArrayList<>(contentTypes));
    }

    public static synchronized void addFileType(FileType type) {
        // Duplicates, judged by equals, are dropped, so registering the same type twice is
        // harmless.
        if (!fileTypes.contains(type)) {
            fileTypes.add(type);
        }
    }

    /** The package file type of a file of this name, or null. */
    public static synchronized FileType forFileName(String fileName) {
        // The first match in registration order wins when several types match a name.
        for (FileType type : fileTypes) {
            if (type.matches(fileName)) {
                return type;
            }
        }
        return null;
    }

    private PackageFormatRegistry() {
    }
}
