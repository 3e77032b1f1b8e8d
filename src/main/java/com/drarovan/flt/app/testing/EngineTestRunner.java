package com.drarovan.flt.app.testing;

import com.drarovan.flt.app.FloatMainApplication;
import com.drarovan.flt.app.ProjectDocument;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AudioComparator;
import unnamed.ComparisonType;
import unnamed.OpenOptions;
import unnamed.Project;
import unnamed.RenderSettings;
import unnamed.SampleFormat;
import unnamed.Settings;

/**
 * The driver of the -t mode (the first commit also calls it TestSession). Once the application is
 * up it takes its steps on the event thread: with a test script it opens
 * DIR/project/document.bwproject (ScriptTestRunner) and runs the script's user blocks on it;
 * without one it opens each engine test case below DIR in turn (TestDocument). With engine
 * testing on, the opened document is activated on the audio engine and, once connected, its
 * master is rendered (BounceJob) and compared with the expected file; the engine is a separate
 * process, so without it the connect time-out reports the failure. Failures are printed; the
 * program exits 1 after a failure, else 0.
 */
public class EngineTestRunner extends FloatMainApplication {
    /** Milliseconds the engine gets to connect and to render before a time-out failure. */
    private static final long TIMEOUT_MILLIS = 30000;

    EngineTestRunner(final String[] args, final File testDir, final File script, final boolean headless,
            final boolean testEngine, final boolean manualConnect, final boolean noTimeouts) {
        super(args, new String[0]);
        this.testDir = testDir;
        this.script = script;
        this.headless = headless;
        this.testEngine = testEngine;
        this.manualConnect = manualConnect;
        this.noTimeouts = noTimeouts;
    }

    @Override
    protected void initializeApplication() {
        super.initializeApplication();
        try {
            if (script != null) {
                settingsSource = new UserScriptLoader(script);
            } else {
                cases.addAll(EngineTestCase.collectFiles(testDir.toPath()));
            }
        } catch (Exception error) {
            throwableFailure("Could not read the test", error);
            cases.clear();
            settingsSource = null;
        }
        // The first step is queued, so it runs after initializeApplication has returned.
        invokeLater(new ContextStepTask(this));
    }

    /** Opens the next document under test, or ends the run when there is none. */
    void step() {
        final OpenOptions options = new OpenOptions(getUserNameString());
        if (settingsSource != null && document == null) {
            new ScriptTestRunner(this, new File(testDir, "project" + File.separator + "document.bwproject"), 0, options,
                    settingsSource) {
                @Override
                protected void onLoaded() {
                    super.onLoaded();
                    opened(this, settingsSource.getSettings());
                }
            }.start();
        } else if (settingsSource == null && !cases.isEmpty()) {
            // Cases are taken from the front, in the order collectFiles gave them. current stays
            // set until the next case replaces it.
            current = (EngineTestCase) cases.remove(0);
            current.start(this);
            new TestDocument(this, current.projectFile, 0, options) {
                @Override
                protected void onLoaded() {
                    super.onLoaded();
                    opened(this, null);
                }
            }.start();
        } else {
            invokeLater(new ContextSyncTask(this));
        }
    }

    private void opened(final com.drarovan.flt.app.BaseDocument task, final Settings settings) {
        // When nothing was loaded, nothing is registered and the next step is queued instead.
        if (task.getDocument() == null) {
            invokeLater(new ContextStepTask(this));
            return;
        }
        final ProjectDocument opened = new ProjectDocument(task.getDocument(), settings);
        invokeLater(new DeferredTestTask(this, opened));
        if (settings != null) {
            invokeLater(new ApplySettingsTask(this, opened));
        }
    }

    /** The document under test is open: runs the script on it, then tests it on the engine. */
    void registerProjectDocument(final ProjectDocument opened) {
        // Set first: the time-out checks compare against this field to tell a check for the
        // current document from a stale one.
        document = opened;
        final Project project = opened.getProject();
        if (settingsSource != null) {
            runScript(settingsSource, opened);
        }
        // Without engine testing a case ends once it is opened and scripted. A failure reported
        // meanwhile still sets caseFailed, so the case is not marked passed.
        if (!testEngine) {
            finishCase(true);
            return;
        }
        // Reset for each case; migrateSettingsDirs sets it once the render is done.
        masterRendered = false;
        registerDocument(project, null);
        project.addActivationListener(new ConnectionStateListener(this));
        // The time-out is scheduled before activation, so a connection that never comes still ends
        // the case.
        if (!noTimeouts) {
            later(new ConnectTimeoutCheck(this, project));
        }
        if (!manualConnect) {
            activateEngine(project.getPresenter(), false);
        }
    }

    /** Runs every user block of the script on the document; each failed statement is a failure. */
    void runScript(final UserScriptLoader loader, final ProjectDocument opened) {
        // Raw lists: each rule must be a TestContext and each entry an IndexedScriptRef, else a
        // ClassCastException is thrown.
        for (final Object o : loader.getRules()) {
            final TestContext rule = (TestContext) o;
            final DocumentScriptHost user = rule.getDocument();
            user.setDocument(opened);
            for (final Object e : rule.getEntries()) {
                final IndexedScriptRef entry = (IndexedScriptRef) e;
                try {
                    entry.getScript().run(user.getEvaluator());
                } catch (Exception error) {
                    // A failing statement is reported as file:index with the user name, and the
                    // remaining statements still run.
                    reportFailure(loader.getFile().getName() + ":" + entry.getIndex() + " (user " + user.getName() + ")", error);
                }
            }
        }
    }

    /** The engine connected to the document under test: renders its master track. */
    void onConnected() {
        final Project project = document.getProject();
        final List tracks = new ArrayList();
        tracks.add(project.getMasterTrack());
        // In script mode there is no case, so the render goes to output.wav in the test directory.
        final File output = current != null ? current.outputWav : new File(testDir, "output.wav");
        new BounceJob(this, project, tracks, new String[] {output.getAbsolutePath()}, 0, 0, SampleFormat.INT24, false)
                .start(RenderSettings.create());
        if (!noTimeouts) {
            later(new MasterRenderTimeoutCheck(this));
        }
    }

    /** The master was rendered: compares it with the expected file. */
    void migrateSettingsDirs() {
        masterRendered = true;
        // Script mode has no expected file, so nothing is compared.
        if (current == null) {
            finishCase(true);
            return;
        }
        try {
            finishCase(AudioComparator.compareFiles(current.outputWav, current.expectedWav, ComparisonType.RMSEnvelope));
        } catch (Exception error) {
            throwableFailure("Could not compare output with " + current.expectedWav, error);
            // true avoids a second "Output differs" report. caseFailed is already set, so the case
            // is not marked passed.
            finishCase(true); // the failure is reported; go on with the next case
        }
    }

    private void finishCase(final boolean passed) {
        // A case is marked passed only if nothing failed during it. caseFailed is cleared either
        // way for the next case.
        if (current != null && passed && !caseFailed) {
            current.markPassed();
        } else if (!passed) {
            reportFailure("Output differs from the expected output");
        }
        caseFailed = false;
        invokeLater(new ContextStepTask(this));
    }

    void showErrorMessage(final String message) {
        reportFailure(message);
        invokeLater(new ContextStepTask(this));
    }

    void throwableFailure(final String message, final Throwable error) {
        reportFailure(message, error);
    }

    void reportFailure(final String message) {
        reportFailure(message, null);
    }

    void reportFailure(final String message, final Throwable error) {
        // failed covers the whole run and is never cleared; caseFailed covers only the current
        // case.
        failed = true;
        caseFailed = true;
        System.out.println("FAILED: " + message + (error != null ? ": " + error : ""));
        if (current != null) {
            current.markFailed();
        }
    }

    /** The engine connected (ConnectionListener's form of onConnected). */
    void unpackEngine() {
        onConnected();
    }

    /** The document told its first change: its settings are applied again. */
    void notifyReady() {
        invokeLater(new ContextUpdateTask(this));
    }

    void update() {
        // Without a script there are no settings to apply again.
        if (settingsSource != null) {
            invokeLater(new SettingsApplyTask(this));
        }
    }

    void applySettings(final Settings settings) {
        applyProjectSettings(settings);
    }

    /** The document under test was saved: goes on with the next step. */
    void initCoreContentFileSystem() {
        invokeLater(new ContextStepTask(this));
    }

    void applyProjectSettings(final Settings settings) {
        projectSettings = settings;
    }

    /** Ends the program: 1 after a failure, else 0. */
    void sync() {
        System.out.println(failed ? "Test failed" : "Test passed");
        // The exit code is 1 if any failure was reported during the run, else 0.
        System.exit(failed ? 1 : 0);
    }

    /**
     * Runs a check on the event thread after the time-out, while the document it was set for is
     * still under test; a check that fails ends the case (else the run would wait for ever).
     */
    private void later(final Runnable check) {
        // This is the document under test when the check was set. A check that fires after the run
        // has moved on does nothing.
        final ProjectDocument under = document;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread only hands the check to the event thread, where all the other
                // state of the run is changed.
                invokeLater(() -> {
                    if (document != under) {
                        return;
                    }
                    // Cleared so that a failure from this check can be told apart from earlier
                    // ones. If the check passes, the earlier state is restored.
                    final boolean failedBefore = caseFailed;
                    caseFailed = false;
                    check.run();
                    if (caseFailed) {
                        // The check's failure already set caseFailed, so finishCase neither
                        // reports again nor marks the case passed.
                        finishCase(true); // the time-out is reported; go on with the next case
                    } else {
                        caseFailed = failedBefore;
                    }
                });
            }
        }, TIMEOUT_MILLIS);
    }

    UserScriptLoader settingsSource;
    boolean masterRendered;
    private final File testDir;
    private final File script;
    private final boolean headless;
    private final boolean testEngine;
    private final boolean manualConnect;
    private final boolean noTimeouts;
    private final List cases = new ArrayList();
    /**
     * The timer runs on a daemon thread, so a pending time-out does not keep the JVM alive.
     */
    private final Timer timer = new Timer("test-timeouts", true);
    private EngineTestCase current;
    private ProjectDocument document;
    private Settings projectSettings;
    private boolean failed;
    private boolean caseFailed;
}
