package com.drarovan.base.io;

/** The length and modification time a file had when it was recorded. */
public class FileStamp {

    public FileStamp(long length, long modified) {
        // Both values are stored as given; nothing is read from disk here.
        this.length = length;
        this.modified = modified;
    }

    public long getLength() {
        return length;
    }

    /** Modification time in milliseconds since the epoch. */
    public long getModified() {
        return modified;
    }

    private final long length;
    private final long modified;
}
