package com.drarovan.flt.library.metadata.master;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The library items below one library folder; the type tells which kind of folder it is. */
public class MetadataSet {

    public MetadataSet(int type, List<MetadataEntry> entries) {
        this.type = type;
        // Copied, then wrapped: later changes to the caller's list do not reach the set, and the
        // set's list cannot be changed.
        this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
    }

    public int getType() {
        return type;
    }

    public List<MetadataEntry> getEntries() {
        return entries;
    }

    private final int type;
    private final List<MetadataEntry> entries;
}
