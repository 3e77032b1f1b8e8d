/*
 * Base for tests that drive the application from a test thread. Jobs are posted to the event
 * thread, and the caller either waits for them or doesn't. An exception thrown by a job becomes a
 * test failure.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.flt.app.FloatMainApplication;
import com.drarovan.ramona.core.CoreBinding;

import java.util.function.Supplier;

import unnamed.EventThread;

public class DrarovanApplicationTest extends AnnotationBasedTest {
    protected void exec(final Runnable job) {
        EventThread.current().invokeAndWait(() -> runOnEventThread(job));
    }

    protected void asyncExec(final Runnable job) {
        EventThread.current().invokeLater(() -> runOnEventThread(job));
    }

    protected <T> T get(final Supplier<T> job) {
        if (getApplication().isEventThread()) {
            // When the caller is already on the event thread, the job is called directly rather
            // than posted and waited for.
            return job.get();
        } else {
            // A one-element array carries the value out of the lambda, which cannot assign to a
            // local variable.
            final Object[] result = new Object[1];
            exec(() -> result[0] = job.get());
            return (T) result[0];
        }
    }

    protected <T> T getRequired(final Supplier<T> job) {
        final T result = get(job);
        check(result);
        return result;
    }

    private void runOnEventThread(final Runnable job) {
        try {
            job.run();
        } catch (Exception error) {
            // Only the localized message reaches fail; the stack trace is dropped.
            fail(error.getLocalizedMessage());
        }
    }

    protected FloatMainApplication getApplication() {
        return FloatMainApplication.instance();
    }

    public Object cast(CoreBinding binding) {
        return binding;
    }
}
