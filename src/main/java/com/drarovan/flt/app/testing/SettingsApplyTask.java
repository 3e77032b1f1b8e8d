/*
 * Runnable that reads settings from the runner's settingsSource field and passes them to the
 * runner's applySettings when run.
 */
package com.drarovan.flt.app.testing;

class SettingsApplyTask implements Runnable
{
    SettingsApplyTask(final EngineTestRunner context)
    {
        this.context = context;
    }

    public void run()
    {
        this.context.applySettings(this.context.settingsSource.getSettings());
    }

    final EngineTestRunner context;
}
