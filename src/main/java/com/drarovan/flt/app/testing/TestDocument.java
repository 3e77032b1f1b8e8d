/*
 * A document opened for a test. Once loading finishes on the event thread, any load error is
 * reported to the runner as a failure.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.app.BaseDocument;

import java.io.File;

import unnamed.EventThread;
import unnamed.OpenOptions;

class TestDocument extends BaseDocument {
    TestDocument(final EngineTestRunner owner, final File file, final int version, final OpenOptions options) {
        super(file, version, options);
        this.owner = owner;
    }

    @Override
    protected void onLoaded() {
        assert EventThread.current().isEventThread();
        // loadError is inherited from the base document; when it is null, nothing is reported.
        if (loadError != null) {
            owner.throwableFailure("Could not open test document", loadError);
        }
    }

    final EngineTestRunner owner;
}
