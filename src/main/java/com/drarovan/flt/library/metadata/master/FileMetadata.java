package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.library.metadata.MimeType;

import java.io.File;
import java.util.Map;

/** The metadata of a document file: the values its header holds. */
public class FileMetadata extends MasterMetadata {

    public FileMetadata(File file, MimeType mimeType, Map<String, ?> values) {
        super(mimeType, values);
        // The file is kept apart from the values and is not among the properties.
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    private final File file;
}
