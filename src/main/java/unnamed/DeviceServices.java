/*
 * Gathers the file and host services that devices rely on. It finds a device's default preset and
 * mapping files, reads device, plug-in, MIDI, modulator and module information, and loads metadata
 * and file lengths. It also reaches the controller host, the surface host and the controller
 * scripts.
 */
package unnamed;

import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import java.io.File;
import java.io.IOException;

/**
 * Device files: default presets and mappings, device file information, metadata and file lengths.
 */
public interface DeviceServices
{
    File findDefaultPresetFile(com.drarovan.flt.device.DeviceId deviceId);

    File getUserDefaultPresetFile(com.drarovan.flt.device.DeviceId deviceId);

    File findDefaultMappingFile(com.drarovan.flt.device.DeviceId deviceId);

    /**
     * Reading can fail with IOException, which each caller must catch or pass on.
     */
    DeviceFileInfo readDeviceFileInfo(DocumentFile documentFile) throws IOException;

    File getPluginStatesDir();

    FileMetadata loadMetadata(DocumentFile documentFile) throws IOException;

    /**
     * Three length readers, one each for document, clip and audio files, all taking the same
     * DocumentFile argument.
     */
    FileLength readDocumentLength(DocumentFile documentFile) throws IOException;

    FileLength readClipFileLength(DocumentFile documentFile) throws IOException;

    FileLength readAudioFileLength(DocumentFile documentFile) throws IOException;

    boolean isFileOpen(File file);

    /**
     * Maps a device's UUID to its file and signals an unknown device with DeviceNotFoundException.
     */
    java.io.File resolveDeviceFile(java.util.UUID uuid) throws com.drarovan.flt.document.core.master.device.DeviceNotFoundException;

    ControllerHost getAppHost();

    SurfaceHost getSurfaceHost();

    ScriptScanner getControlSurfaceManager();

    DocumentSource getControlScriptsRoot();

    void saveControllerMapping(ControllerInfo controller);

    ControllerService getControllerService();

    /**
     * The listener-based counterpart of loadMetadata: the metadata goes to the listener rather
     * than being returned, and no IOException is declared.
     */
    void loadMetadataAsync(com.drarovan.flt.document.file.DocumentFile documentFile, com.drarovan.flt.document.file.MetadataListener listener);

    PluginInfo readPluginInfo(com.drarovan.flt.document.file.FileLocation file) throws java.io.IOException;

    MidiFileInfo readMidiFileInfo(com.drarovan.flt.document.file.FileLocation file) throws java.io.IOException;

    ModulatorInfo readModulatorInfo(com.drarovan.flt.document.file.FileLocation file) throws java.io.IOException;

    ModuleInfo readModuleInfo(com.drarovan.flt.document.file.FileLocation file) throws java.io.IOException;

    /**
     * Fills object from file, given metadata already read for that file, such as the result of
     * loadMetadata.
     */
    void loadFromFile(Object object, com.drarovan.flt.document.file.FileLocation file, com.drarovan.flt.library.metadata.master.FileMetadata metadata);
}
