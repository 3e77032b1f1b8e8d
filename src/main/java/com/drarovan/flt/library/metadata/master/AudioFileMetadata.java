package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.library.metadata.MimeType;

import java.io.File;
import java.util.Map;

/** The metadata of an audio file: its length in seconds ("duration"). */
public class AudioFileMetadata extends FileMetadata {

    public static final String DURATION = "duration";

    public AudioFileMetadata(File file, MimeType mimeType, Map<String, ?> values) {
        super(file, mimeType, values);
    }

    public double getDuration() {
        // Needs a numeric duration: a missing one throws NullPointerException, a non-number
        // ClassCastException.
        return ((Number) get(DURATION)).doubleValue();
    }
}
