package unnamed;

import com.drarovan.flt.packaging.core.PackageFile;

/** The file formats of packages: the built package file (".bwpack"). */
public final class PackageFormats {

    /** The type of package files. */
    public static final FileType PACKAGE = new FileType("Package", PackageFile.EXTENSION.substring(1)) {
    };

    public static void register() {
        // Can be called more than once: addFileType keeps a single entry.
        PackageFormatRegistry.addFileType(PACKAGE);
    }

    private PackageFormats() {
    }
}
