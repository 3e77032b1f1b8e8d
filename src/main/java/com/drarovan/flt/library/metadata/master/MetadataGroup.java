package com.drarovan.flt.library.metadata.master;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The library items of one kind of file, under the name of that kind. */
public class MetadataGroup {

    public MetadataGroup(String name, List<MetadataEntry> entries) {
        this.name = name;
        // Copied, then wrapped: later changes to the caller's list do not reach the group, and the
        // group's list cannot be changed.
        this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
    }

    public String getName() {
        return name;
    }

    public List<MetadataEntry> getEntries() {
        return entries;
    }

    private final String name;
    private final List<MetadataEntry> entries;
}
