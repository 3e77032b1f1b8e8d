package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.device.PluginFormat;
import com.drarovan.flt.library.metadata.MimeType;

import java.io.File;
import java.util.Map;

import unnamed.DeviceCategory;
import unnamed.DeviceType;

/**
 * An installed VST2 plug-in: its plug-in id and, for a plug-in inside a shell, its sub id (0 when
 * there is none), and the category it is filed under.
 */
public class Vst2PluginInfo extends PluginMetadata {

    public Vst2PluginInfo(File file, MimeType mimeType, Map<String, ?> values, DeviceType deviceType,
            DeviceCategory category, int pluginId, int subId) {
        // The standard is fixed to VST2 here, so an entry of this class always reports
        // PluginFormat.VST2.
        super(file, mimeType, values, PluginFormat.VST2, deviceType);
        this.category = category;
        this.pluginId = pluginId;
        // A subId of 0 means the plug-in is not inside a shell.
        this.subId = subId;
    }

    public DeviceCategory getCategory() {
        return category;
    }

    public int getPluginId() {
        return pluginId;
    }

    public int getSubId() {
        return subId;
    }

    private final DeviceCategory category;
    private final int pluginId;
    private final int subId;
}
