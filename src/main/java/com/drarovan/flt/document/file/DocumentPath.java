package com.drarovan.flt.document.file;

import java.io.File;
import java.net.URI;

/**
 * Where a document is: a file, given on the command line either as a plain path or as a file URI.
 */
public final class DocumentPath implements FileLocation {

    public static DocumentPath fromString(String path) {
        // A "file:" string is read as a URI; a malformed or non-file URI throws
        // IllegalArgumentException.
        if (path.startsWith("file:")) {
            return new DocumentPath(new File(URI.create(path)));
        }
        return new DocumentPath(new File(path));
    }

    public DocumentPath(File file) {
        // Made absolute, so a relative and an absolute path to the same file compare equal.
        this.file = file.getAbsoluteFile();
    }

    @Override
    public File getFile() {
        return file;
    }

    public String getName() {
        return file.getName();
    }

    /** The extension without the dot, lower case; empty when there is none. */
    public String getExtension() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A leading dot is not an extension: ".settings" gives "", "Song.TXT" gives "txt", "a."
        // gives "".
        return dot <= 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    @Override
    public boolean equals(Object o) {
        // Equality follows the absolute file, so hashCode uses the same file.
        return o instanceof DocumentPath && ((DocumentPath) o).file.equals(file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public String toString() {
        return file.getPath();
    }

    private final File file;
}
