package com.drarovan.flt.app;

import unnamed.DocumentSource;

/**
 * What a crash report dialog offers to do with the report it shows (the user takes it there).
 */
public interface CrashReportAction
{
    /**
     * Called with the report the dialog shows, once the user picks this action.
     */
    void run(DocumentSource report);
}
