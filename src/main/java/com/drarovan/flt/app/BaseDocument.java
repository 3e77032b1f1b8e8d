package com.drarovan.flt.app;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BackgroundTask;
import unnamed.OpenOptions;
import unnamed.Project;

/**
 * Opens a document file off the event thread (the first commit also calls it DocumentOpenTask):
 * start() reads it, then onLoaded() follows on the event thread with the document, or with
 * loadError set when it could not be read.
 */
public abstract class BaseDocument extends BackgroundTask {
    /**
     * One thread shared by every open, so files are read one at a time in the order they were
     * started.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    protected BaseDocument(final File file, final int version, final OpenOptions options) {
        // Application.getInstance() must already be set when a document is opened.
        super(Application.getInstance(), "Opening " + file.getName(), executor);
        this.file = file;
        this.version = version;
        this.options = options;
    }

    @Override
    public void run() {
        try {
            document = Project.load(file, options.getUserName());
        } catch (Exception error) {
            loadError = error;
        }
    }

    @Override
    protected void onFinished() {
        // The base's finishing work runs first, then the subclass sees the result.
        super.onFinished();
        onLoaded();
    }

    /** On the event thread once the file was read (or not: then loadError is set). */
    protected abstract void onLoaded();

    public File getFile() {
        return file;
    }

    /** The document read, null when it could not be. */
    public Project getDocument() {
        return document;
    }

    protected Exception loadError;
    private final File file;
    private final int version;
    private final OpenOptions options;
    private Project document;
}
