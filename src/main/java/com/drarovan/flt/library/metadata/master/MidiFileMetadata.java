package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.library.metadata.MimeType;

import java.io.File;
import java.util.Map;

/** The metadata of a standard MIDI file: its name (the first track's name, else the file's). */
public class MidiFileMetadata extends FileMetadata {

    public static final String NAME = "name";

    public MidiFileMetadata(File file, MimeType mimeType, Map<String, ?> values) {
        super(file, mimeType, values);
    }

    /**
     * A value stored under this key that is not a String fails here with a ClassCastException.
     */
    public String getName() {
        return (String) get(NAME);
    }
}
