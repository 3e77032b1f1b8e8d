/*
 * Whatever the save result, a completed save makes the runner initialize its core content file
 * system.
 */
package com.drarovan.flt.app.testing;

class TestSaveListener implements com.drarovan.flt.app.DocumentSaveListener {
    TestSaveListener(final EngineTestRunner owner) {
        this.owner = owner;
    }

    @Override
    public void documentSaveCompleted(final boolean success) {
        owner.initCoreContentFileSystem();
    }

    final EngineTestRunner owner;
}
