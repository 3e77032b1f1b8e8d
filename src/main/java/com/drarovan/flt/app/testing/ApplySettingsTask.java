/*
 * Runnable that, when run, reads the settings held by the project document it was built with and
 * passes them to the runner's applyProjectSettings.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.app.ProjectDocument;

class ApplySettingsTask implements Runnable
{
    ApplySettingsTask(final EngineTestRunner context,
                      final ProjectDocument sw)
    {
        this.owner = context;
        this.source = sw;
    }

    public void run()
    {
        this.owner.applyProjectSettings(source.getSettings());
    }

    final EngineTestRunner owner;

    final ProjectDocument source;
}
