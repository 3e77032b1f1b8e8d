package com.drarovan.flt.app.testing;

import com.drarovan.flt.app.ProjectDocument;

/**
 * Applies the settings of the given project document to the session when run, reading them at run
 * time.
 */
class ApplySettingsTask implements Runnable
{
    ApplySettingsTask(final TestSession context,
                      final ProjectDocument sw)
    {
        this.owner = context;
        this.source = sw;
    }

    public void run()
    {
        this.owner.applyProjectSettings(source.getSettings());
    }

    final TestSession owner;

    final ProjectDocument source;
}
