/*
 * Declares what the library host offers: lookups of library items by number, by name or all at
 * once, checks of whether a device is enabled or hidden, and access to sample analysis, extracted
 * clips and files, preset banks and user files.
 */
package unnamed;

import com.drarovan.flt.device.DeviceInfo;
import java.io.File;
import java.util.List;

/**
 * The library as the application gives it: library items and sets, device files and filters, sample analysis and extracted files.
 */
public interface LibraryHost
{
    List getLibraryItems();

    List findLibraryItems(int n);

    List findLibraryByName(String s);

    List collectLibraryItems();

    boolean isDeviceEnabled(DeviceInfo device);

    boolean isDeviceHidden(DeviceInfo device);

    ChecksumCache getAnalysisHost();

    File getExtractedClipsDir();

    com.drarovan.flt.sample_analysis.SampleAnalyzer getSampleAnalyzer();

    ExtractedFileStore getExtractedFiles();

    /**
     * analyzeFile and loadPresetBank are the only methods here declared to throw IOException, so
     * callers of these two must handle it.
     */
    com.drarovan.flt.sample_analysis.AnalysisResult analyzeFile(com.drarovan.flt.document.file.DocumentFile file) throws java.io.IOException;

    MultisampleMap loadPresetBank(PresetCollection collection, com.drarovan.flt.document.file.DocumentFile documentFile) throws java.io.IOException;

    com.drarovan.flt.library.metadata.master.MetadataEntry findFirstLibraryItem(String name);

    com.drarovan.flt.document.file.UserFileStore getUserFiles();
}
