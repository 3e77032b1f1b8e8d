package com.drarovan.flt.app;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BackgroundTask;

/**
 * The background task of a crash recovery: restores the documents the user chose to recover
 * (each one then opens on the event thread) and deletes the stale recovery folders. Recovering
 * is modal; a run that only cleans up is not.
 */
public class Slot extends BackgroundTask
{
    /**
     * One shared thread, so recovery runs never overlap.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    private final Application application;
    private final List documents;
    private final List staleFiles;
    private final boolean recovering;

    /**
     * application does the recovery; host is the one the task is run under.
     */
    public Slot(final Application application, final Application host, final String title,
            final List documents, final List staleFiles, final boolean recovering)
    {
        super(host, title, executor);
        this.application = application;
        this.documents = documents;
        this.staleFiles = staleFiles;
        this.recovering = recovering;
    }

    @Override
    public boolean isModal()
    {
        // Only a recovering run blocks the user; a cleanup-only run goes on behind.
        return recovering;
    }

    @Override
    public void run()
    {
        application.recoverDocuments(documents, staleFiles);
    }
}
