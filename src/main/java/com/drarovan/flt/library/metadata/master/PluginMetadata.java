package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.device.PluginFormat;
import com.drarovan.flt.library.metadata.MimeType;

import java.io.File;
import java.util.Map;

import unnamed.DeviceType;

/**
 * The metadata of a plug-in file: its name, the plug-in standard it is built for and the kind of
 * device it makes (null when the file does not tell).
 */
public class PluginMetadata extends FileMetadata {

    public static final String NAME = "name";

    /**
     * deviceType may be null. The format is kept as given; the VST2 and VST3 subclasses pass their
     * own.
     */
    public PluginMetadata(File file, MimeType mimeType, Map<String, ?> values, PluginFormat format, DeviceType deviceType) {
        super(file, mimeType, values);
        this.format = format;
        this.deviceType = deviceType;
    }

    /**
     * A value stored under this key that is not a String fails here with a ClassCastException.
     */
    public String getName() {
        return (String) get(NAME);
    }

    public PluginFormat getFormat() {
        return format;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    private final PluginFormat format;
    private final DeviceType deviceType;
}
