package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * Error and crash reports.
 */
public interface ApplicationListener
{
    void writeOsInfoIfMissing(DocumentSource report);

    void reportOpenGlError(Throwable th, TopLevelWindowHandle topLevelWindowHandle);
}
