package com.drarovan.flt.library.metadata.master;

import java.io.File;

/** One item of the library: a file and the name the library shows for it. */
public class MetadataEntry {

    public MetadataEntry(File file, String name) {
        this.file = file;
        this.name = name;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    /**
     * The name alone, so a list or tree of entries shows each file as the library names it.
     */
    @Override
    public String toString() {
        return name;
    }

    private final File file;
    private final String name;
}
