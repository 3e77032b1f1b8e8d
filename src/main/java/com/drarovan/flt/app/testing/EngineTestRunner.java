package com.drarovan.flt.app.testing;

import com.drarovan.flt.app.FloatMainApplication;
import com.drarovan.flt.app.ProjectDocument;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AudioComparator;
import unnamed.ComparisonType;
import unnamed.Project;
import unnamed.SampleFormat;
import unnamed.Settings;

/**
 * The driver of the -t mode (the first commit also calls it TestSession): starts the application,
 * then runs the engine test cases found in the test directory (each renders its
 * project/document.bwproject through the audio engine and compares it with
 * expected/output.wav), or, with a test script, runs the script's user blocks against the test
 * document. Failures are printed; the program exits 1 after a failure, else 0.
 */
public class EngineTestRunner extends FloatMainApplication {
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
        new Thread(this::step, "test").start();
    }

    /** Runs the test (script or engine cases), then ends the program with the verdict. */
    void step() {
        try {
            if (script != null) {
                settingsSource = new UserScriptLoader(script);
                runScript(settingsSource, new File(testDir, "project" + File.separator + "document.bwproject"));
            } else {
                for (final Object test : EngineTestCase.collectFiles(testDir.toPath())) {
                    runCase((EngineTestCase) test);
                }
            }
        } catch (Exception error) {
            throwableFailure("Test could not run", error);
        }
        sync();
    }

    /** Runs every user block of the script on the document; a failed check is a failure. */
    void runScript(final UserScriptLoader loader, final File documentFile) throws IOException {
        final Project project = Project.load(documentFile, null);
        for (final Object o : loader.getRules()) {
            final TestContext rule = (TestContext) o;
            final DocumentScriptHost user = rule.getDocument();
            user.setDocument(new ProjectDocument(project));
            for (final Object e : rule.getEntries()) {
                final IndexedScriptRef entry = (IndexedScriptRef) e;
                try {
                    entry.getScript().run(user.getEvaluator());
                } catch (Exception error) {
                    reportFailure(loader.getFile().getName() + ":" + entry.getIndex() + " (user " + user.getName() + ")", error);
                }
            }
        }
    }

    /** Renders the case's project through the engine and compares the output with the expected file. */
    void runCase(final EngineTestCase test) {
        current = test;
        test.start(this);
        masterRendered = false;
        if (!testEngine) {
            test.markPassed();
            return;
        }
        try {
            final Project project = Project.load(test.projectFile, null);
            if (!project.isEngineConnected()) {
                reportFailure("Engine did not connect to test document");
                return;
            }
            final List tracks = new ArrayList();
            tracks.add(project.getMasterTrack());
            new BounceJob(this, project, tracks, new String[] {test.outputWav.getAbsolutePath()}, 0, 0,
                    SampleFormat.INT24, false).start(unnamed.RenderSettings.create());
            if (!masterRendered && !noTimeouts) {
                new MasterRenderTimeoutCheck(this).run();
            }
        } catch (IOException error) {
            throwableFailure("Could not open test document", error);
        }
    }

    /** The bounce of the master ended: compares the output with the expected file. */
    void migrateSettingsDirs() {
        masterRendered = true;
        try {
            if (AudioComparator.compareFiles(current.outputWav, current.expectedWav, ComparisonType.RMSEnvelope)) {
                current.markPassed();
            } else {
                reportFailure("Output differs from " + current.expectedWav);
            }
        } catch (Exception error) {
            throwableFailure("Could not compare output", error);
        }
    }

    void showErrorMessage(final String message) {
        reportFailure(message);
    }

    void throwableFailure(final String message, final Throwable error) {
        reportFailure(message, error);
    }

    void reportFailure(final String message) {
        reportFailure(message, null);
    }

    void reportFailure(final String message, final Throwable error) {
        failed = true;
        System.out.println("FAILED: " + message + (error != null ? ": " + error : ""));
        if (current != null) {
            current.markFailed();
        }
    }

    void registerProjectDocument(final ProjectDocument document) {
        this.document = document;
    }

    /** The engine connected to the test document. */
    void unpackEngine() {
        onConnected();
    }

    void onConnected() {
        connected = true;
    }

    void notifyReady() {
        update();
    }

    /** After the test document was saved: nothing to rebuild beyond the next step. */
    void initCoreContentFileSystem() {
        update();
    }

    void update() {
        if (document != null && settingsSource != null && settingsSource.getSettings() != null) {
            applyProjectSettings(settingsSource.getSettings());
        }
    }

    void applySettings(final Settings settings) {
        settingsSource.setSettings(settings);
    }

    void applyProjectSettings(final Settings settings) {
        projectSettings = settings;
    }

    /** Ends the program: 1 after a failure, else 0. */
    void sync() {
        System.out.println(failed ? "Test failed" : "Test passed");
        System.exit(failed ? 1 : 0);
    }

    UserScriptLoader settingsSource;
    boolean masterRendered;
    private final File testDir;
    private final File script;
    private final boolean headless;
    private final boolean testEngine;
    private final boolean manualConnect;
    private final boolean noTimeouts;
    private EngineTestCase current;
    private ProjectDocument document;
    private Settings projectSettings;
    private boolean connected;
    private boolean failed;
}
