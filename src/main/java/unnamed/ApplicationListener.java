package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * Error and crash reports.
 */
public interface ApplicationListener
{
    String formatMessage(LogMessage message);

    void writeOsInfoIfMissing(DocumentSource report);

    void reportOpenGlError(Throwable th, TopLevelWindowHandle topLevelWindowHandle);
}
