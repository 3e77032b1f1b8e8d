package unnamed;

import java.io.File;

/**
 * Device files: default presets and mappings, device file information, metadata and file lengths.
 */
public interface DeviceServices
{
    File findDefaultPresetFile(com.drarovan.flt.device.DeviceId deviceId);

    File getUserDefaultPresetFile(com.drarovan.flt.device.DeviceId deviceId);

    File findDefaultMappingFile(com.drarovan.flt.device.DeviceId deviceId);

    File getPluginStatesDir();

    boolean isFileOpen(File file);
}
