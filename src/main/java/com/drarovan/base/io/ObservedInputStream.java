package com.drarovan.base.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that tells its subclass once when it is done: onFinished(true) when the end
 * of the data is read, onFinished(false) when it is closed before that.
 */
public abstract class ObservedInputStream extends FilterInputStream {

    protected ObservedInputStream(InputStream delegate) {
        super(delegate);
    }

    /**
     * Called at most once, on the thread that reached the end of the data or closed the stream.
     */
    protected abstract void onFinished(boolean reachedEnd);

    @Override
    public int read() throws IOException {
        int value = super.read();
        if (value < 0) finish(true);
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        if (count < 0) finish(true);
        return count;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            // In finally so the callback runs even when closing the wrapped stream throws; after
            // the end of the data it has already run with true.
            finish(false);
        }
    }

    /**
     * The flag is set before the callback runs, so a callback that throws or reads again is not
     * called a second time.
     */
    private void finish(boolean reachedEnd) {
        if (!finished) {
            finished = true;
            onFinished(reachedEnd);
        }
    }

    private boolean finished;
}
