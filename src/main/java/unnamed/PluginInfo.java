package unnamed;

import com.drarovan.flt.device.PluginFormat;
import com.drarovan.flt.document.file.FileLocation;

/** What the library shows of a plug-in file: its name, the kind of device and the plug-in standard. */
public class PluginInfo
{
    /**
     * Values are stored as given, with no null checks.
     */
    public PluginInfo(final FileLocation file, final String name, final DeviceType deviceType, final PluginFormat format)
    {
        this.file = file;
        this.name = name;
        this.deviceType = deviceType;
        this.format = format;
    }

    public FileLocation getFile()
    {
        return file;
    }

    public String getName()
    {
        return name;
    }

    public DeviceType getDeviceType()
    {
        return deviceType;
    }

    public PluginFormat getFormat()
    {
        return format;
    }

    /**
     * Set once in the constructor; nothing in this class changes them afterwards.
     */
    private final FileLocation file;
    private final String name;
    private final DeviceType deviceType;
    private final PluginFormat format;
}
