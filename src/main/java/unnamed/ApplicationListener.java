/*
 * Declares how failures reach the application: fatal errors and appended failures with a report
 * contributor, log message formatting, OS information for a report, OpenGL errors on a top-level
 * window, and written error reports carrying a crash report action.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * Error and crash reports.
 */
public interface ApplicationListener
{
    void handleFatalError(Throwable th, ReportContributor contributor, String str);

    void appendFailure(String str, String str2, Throwable th, String str3, ReportContributor contributor);

    String formatMessage(LogMessage message);

    AudioEngine getSettings2();

    void writeOsInfoIfMissing(DocumentSource report);

    void reportOpenGlError(Throwable th, TopLevelWindowHandle topLevelWindowHandle);

    void writeErrorReport(BindingHost host, String title, String message, Throwable error, String details, ReportContributor contributor, com.drarovan.flt.app.CrashReportAction action);
}
