package com.drarovan.flt.app.testing;

import java.util.List;

import unnamed.BounceSettings;
import unnamed.BounceTask;
import unnamed.Project;

/**
 * Bounce task that tells the runner how the bounce ended.
 */
class BounceJob extends BounceTask {
    BounceJob(final EngineTestRunner owner, final Project document, final List scenes,
              final String[] audioModules, final double rangeStart, final double rangeEnd,
              final BounceSettings settings, final boolean includeTail) {
        super(document, scenes, audioModules, rangeStart, rangeEnd, settings, includeTail);
        this.owner = owner;
    }

    @Override
    protected void onFinished(final boolean success) {
        // On success the runner migrates settings directories; otherwise it shows an error.
        if (success) {
            owner.migrateSettingsDirs();
        } else {
            owner.showErrorMessage("bounceFinished failed");
        }
    }

    final EngineTestRunner owner;
}
