package com.drarovan.flt.app.testing;

import com.drarovan.flt.app.DocumentOpenTask;

import java.io.File;

import unnamed.ProjectLoadOptions;
import unnamed.Threads;

class ScriptTestRunner 
extends DocumentOpenTask
{
    final UserScriptLoader scriptFile;
    final EngineTestRunner owner;

    ScriptTestRunner(
        EngineTestRunner owner,
        File file,
        int fileType,
        ProjectLoadOptions loadOptions,
        UserScriptLoader scriptFile) 
    {
        super(file, fileType, loadOptions);
        
        this.owner = owner;
        this.scriptFile = scriptFile;
    }
    
    @Override
    protected void onOpenFailed() {
        // Failure callbacks are expected on the UI thread.
        assert Threads.instance().isUiThread();
        // A failure with no recorded load error is dropped silently; only one with an error
        // reaches the session.
        if (loadError_ != null)
            owner.reportFailure(
                "Could not open test document in order to run script " + scriptFile.getFile().getAbsolutePath(),
                loadError_);
    }
}
