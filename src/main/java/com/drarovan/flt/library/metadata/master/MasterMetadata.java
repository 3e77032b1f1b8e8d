package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.library.metadata.MimeType;
import com.drarovan.ramona.core.PropertyEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The base of every kind of metadata the library reads from a file: the file's kind (MIME type)
 * and its named values, in the order the file holds them. The subclass is the metadata's class.
 */
public abstract class MasterMetadata {

    protected MasterMetadata(MimeType mimeType, Map<String, ?> values) {
        this.mimeType = mimeType;
        // Entries are copied in the order the map iterates, so callers keep file order by passing
        // an ordered map.
        List<PropertyEntry> entries = new ArrayList<>();
        for (Map.Entry<String, ?> value : values.entrySet()) {
            entries.add(new PropertyEntry(value.getKey(), value.getValue()));
        }
        // Unmodifiable, and a copy, so later changes to the map passed in do not show here.
        this.properties = Collections.unmodifiableList(entries);
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    /**
     * The runtime class, so each subclass reports itself.
     */
    public Class<? extends MasterMetadata> getMetadataClass() {
        return getClass();
    }

    public List<PropertyEntry> getProperties() {
        return properties;
    }

    /** The value of the property of that name, or null. */
    public Object get(String key) {
        // A linear search; map keys are unique, so at most one entry matches.
        for (PropertyEntry entry : properties) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        // Null both for a missing key and for a key whose value is null.
        return null;
    }

    private final MimeType mimeType;
    private final List<PropertyEntry> properties;
}
