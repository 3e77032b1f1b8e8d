/*
 * A render job that reports its outcome to the test runner. A successful render moves on to the
 * runner's settings-directory migration, and a failed one shows an error message.
 */
package com.drarovan.flt.app.testing;

import java.util.List;

import unnamed.SampleFormat;
import unnamed.RenderJob;
import unnamed.Project;

class BounceJob extends RenderJob {
    BounceJob(final EngineTestRunner owner, final Project document, final List scenes,
              final String[] audioModules, final double rangeStart, final double rangeEnd,
              final SampleFormat settings, final boolean includeTail) {
        super(document, scenes, audioModules, rangeStart, rangeEnd, settings, includeTail);
        this.owner = owner;
    }

    @Override
    protected void onFinished(final boolean success) {
        // The job keeps no result of its own; both outcomes are handed to the owning runner.
        if (success) {
            owner.migrateSettingsDirs();
        } else {
            owner.showErrorMessage("bounceFinished failed");
        }
    }

    final EngineTestRunner owner;
}
