package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.library.metadata.MimeType;

import java.io.File;
import java.util.Map;

import unnamed.DeviceCategory;

/** The metadata of a modulator document: its file kind and the category it is filed under. */
public class ModulatorMetadata extends FileMetadata {

    /**
     * The category is kept beside the values; it is not one of the named values.
     */
    public ModulatorMetadata(File file, MimeType mimeType, Map<String, ?> values, DeviceCategory category) {
        super(file, mimeType, values);
        this.category = category;
    }

    /**
     * There is no separate format field: the format is the MIME type given to the constructor.
     */
    public MimeType getFormat() {
        return getMimeType();
    }

    public DeviceCategory getCategory() {
        return category;
    }

    private final DeviceCategory category;
}
