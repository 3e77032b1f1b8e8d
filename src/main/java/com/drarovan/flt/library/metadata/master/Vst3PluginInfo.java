package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.device.PluginFormat;
import com.drarovan.flt.library.metadata.MimeType;

import java.io.File;
import java.util.Map;

import unnamed.DeviceCategory;
import unnamed.DeviceType;

/**
 * An installed VST3 plug-in: the class id of its audio processor (32 hex digits) and the category
 * it is filed under.
 */
public class Vst3PluginInfo extends PluginMetadata {

    public Vst3PluginInfo(File file, MimeType mimeType, Map<String, ?> values, DeviceType deviceType,
            DeviceCategory category, String classId) {
        // The standard is fixed to VST3 here, so an entry of this class always reports
        // PluginFormat.VST3.
        super(file, mimeType, values, PluginFormat.VST3, deviceType);
        this.category = category;
        // Stored as given; its form is not checked against the 32 hex digits.
        this.classId = classId;
    }

    public DeviceCategory getCategory() {
        return category;
    }

    public String getClassId() {
        return classId;
    }

    private final DeviceCategory category;
    private final String classId;
}
