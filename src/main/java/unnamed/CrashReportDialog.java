package unnamed;

import com.drarovan.flt.app.CrashReportAction;

/**
 * Tells the user that a crash or error report was written: the title, a message (a message key),
 * the report folder and, when given, the action the dialog offers on the report (e.g. sending it).
 * The window layer has no screen, so show() puts the notice on standard error; the action runs
 * only when the user takes it (accept()).
 */
public class CrashReportDialog
{
    public static CrashReportDialog create(final String title, final DocumentSource report, final CrashReportAction action)
    {
        // Uses the default message key; the other factory takes a custom one.
        return new CrashReportDialog(title, "crash_report_dialog.message", report, action);
    }

    public static CrashReportDialog create(final String title, final String message, final DocumentSource report,
            final CrashReportAction action)
    {
        return new CrashReportDialog(title, message, report, action);
    }

    private CrashReportDialog(final String title, final String message, final DocumentSource report,
            final CrashReportAction action)
    {
        this.title = title;
        this.message = message;
        this.report = report;
        this.action = action;
    }

    /** Shows the dialog over the given window (or window manager, or panel). */
    public void show(final Object parent)
    {
        // The parent is kept although nothing is drawn over it.
        this.parent = parent;
        // The report is printed through its toString(), and a null report prints as "null".
        System.err.println(title + " [" + message + "]: the report is in " + report);
    }

    /** The user takes the offered action on the report. */
    public void accept()
    {
        // A dialog created without an action offers nothing, and accept() then does nothing.
        if (action != null)
            action.run(report);
    }

    private final String title;
    private final String message;
    private final DocumentSource report;
    private final CrashReportAction action;
    private Object parent;
}
