/*
 * Document that loads a test file for a script and, once loading ends, reports any load error to
 * the owning EngineTestRunner together with the script's absolute path; a successful load reports
 * nothing here.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.app.BaseDocument;

import java.io.File;

import unnamed.OpenOptions;
import unnamed.EventThread;

class ScriptTestRunner 
extends BaseDocument
{
    final UserScriptLoader scriptFile;
    final EngineTestRunner owner;

    ScriptTestRunner(
        EngineTestRunner owner,
        File file,
        int fileType,
        OpenOptions loadOptions,
        UserScriptLoader scriptFile) 
    {
        super(file, fileType, loadOptions);
        
        this.owner = owner;
        this.scriptFile = scriptFile;
    }
    
    @Override
    protected void onLoaded() {
        // The load callback (failure included) is expected on the UI thread.
        assert EventThread.current().isEventThread();
        // loadError is inherited; a null value means no failure is reported.
        if (loadError != null)
            owner.reportFailure(
                "Could not open test document in order to run script " + scriptFile.getFile().getAbsolutePath(),
                loadError);
    }
}
