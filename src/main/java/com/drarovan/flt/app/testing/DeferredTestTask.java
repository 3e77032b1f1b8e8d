/*
 * Wraps a project document in a Runnable so that registering it with the runner can be queued and
 * done later, on whichever thread runs it.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.app.ProjectDocument;

class DeferredTestTask implements Runnable {
    DeferredTestTask(final EngineTestRunner owner, final ProjectDocument task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        owner.registerProjectDocument(task);
    }

    final ProjectDocument task;

    final EngineTestRunner owner;
}
