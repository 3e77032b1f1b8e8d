package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;
import com.drarovan.flt.packaging.core.PackageId;
import com.drarovan.flt.packaging.manager.PackageRepository;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.ramona.serial.DocumentFormat;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.undo.CouldNotRecoverDocumentException;
import com.drarovan.ramona.undo.UndoManager;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import unnamed.ActivationCallback;
import unnamed.ActivationChecker;
import unnamed.BackgroundTask;
import unnamed.CommandServer;
import unnamed.DeviceId;
import unnamed.DocumentHandle;
import unnamed.EventThread;
import unnamed.MessageDialogs;
import unnamed.Project;
import unnamed.ProjectContext;
import unnamed.Session;

class ApplicationTest {

    /** run() = init, initSingleInstance, start on the event thread, then work handed over until quit. */
    @Test
    void runsLifecycleOnEventThreadUntilQuit() {
        // A CopyOnWriteArrayList, because steps are added from the event thread and from the
        // helper threads the test starts.
        List<String> steps = new CopyOnWriteArrayList<>();
        Application.setUpPlatform();
        Application app = new Application(new String[0]) {
            @Override
            public File getAppDataDir() {
                // Keeps application data in the build folder instead of the user's data folder.
                return new File("target");
            }

            private void step(String name) {
                // A step taken on any other thread is marked, so the expected list matches only if
                // every step ran on this application's event thread.
                steps.add(name + (isEventThread() && EventThread.current() == this ? "" : " off the event thread"));
            }

            @Override
            protected void init() {
                step("init");
            }

            @Override
            protected void initSingleInstance() {
                step("initSingleInstance");
            }

            @Override
            protected void start() {
                step("start");
                // start has to return for the event loop to go on, so the hand-over runs on a
                // thread of its own.
                new Thread(() -> {
                    // invokeAndWait blocks this thread until the task has run, so task is recorded
                    // before quit is queued.
                    invokeAndWait(() -> step("task"));
                    invokeLater(this::quit);
                }).start();
            }

            @Override
            protected void dispose() {
                step("dispose");
            }
        };
        // Returns only after quit, with dispose already done.
        app.run();
        assertSame(app, Application.getInstance());
        assertEquals(List.of("init", "initSingleInstance", "start", "task", "dispose"), steps);
    }

    /**
     * A background task runs off the event thread; one that throws is reported as a background
     * error under its name, and its onFinished still follows on the event thread. A folder whose
     * deletion was scheduled is gone once the application has shut down.
     */
    @Test
    void backgroundTaskIsReportedAndFinishedOnEventThread() throws Exception {
        List<String> steps = new CopyOnWriteArrayList<>();
        // Not empty, so the scheduled deletion has to remove the folder's contents too.
        File leftOver = Files.createTempDirectory("left-over").toFile();
        new File(leftOver, "file").createNewFile();
        Application.setUpPlatform();
        Application app = new Application(new String[0]) {
            @Override
            public File getAppDataDir() {
                return new File("target");
            }

            @Override
            protected void reportError(Throwable error, String source) {
                steps.add(source + ": " + error.getMessage());
            }

            @Override
            protected void start() {
                scheduleDeletion(leftOver);
                // Inside the anonymous task, this is the task, so the application is captured
                // here.
                Application host = this;
                // The executor starts a fresh thread, so run happens off the event thread.
                new BackgroundTask(this, "scan", task -> new Thread(task).start()) {
                    @Override
                    public void run() {
                        steps.add(host.isEventThread() ? "run on the event thread" : "run");
                        // Reported through reportError under the source "Background task - scan",
                        // as the expected list shows.
                        throw new IllegalStateException("broken");
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        steps.add(host.isEventThread() ? "finished" : "finished off the event thread");
                        // Quitting here ends run(), and by then the scheduled deletion has been
                        // carried out.
                        quit();
                    }
                }.start();
            }
        };
        app.run();
        assertEquals(List.of("run", "Background task - scan: broken", "finished"), steps);
        assertFalse(leftOver.exists());
    }

    /** The quit steps run in the order added, each after the one before went on; one that does not go on stops the rest. */
    @Test
    void quitStepsRunInTurnUntilOneStops() {
        List<String> steps = new CopyOnWriteArrayList<>();
        Application app = new Application(new String[0]) {
            @Override
            public File getAppDataDir() {
                return new File("target");
            }
        };
        // Each step gets the host and a continuation. Calling next.run() lets the following step
        // start.
        app.addComponent((host, next) -> { steps.add("save"); next.run(); });
        app.addComponent((host, next) -> { steps.add("close"); next.run(); });
        // Runs over a copy of the component list, so steps added afterwards do not change this
        // run.
        app.runQuitSteps(new java.util.ArrayList(app.getComponents().asList()), null, () -> steps.add("done"));
        // Never calls next, so neither the step after it nor the final action runs.
        app.addComponent((host, next) -> steps.add("cancelled"));
        app.addComponent((host, next) -> steps.add("never"));
        // Goes through save and close again, then stops at cancelled, so there is no second done.
        app.runQuitSteps(new java.util.ArrayList(app.getComponents().asList()), null, () -> steps.add("done"));
        assertEquals(List.of("save", "close", "done", "save", "close", "cancelled"), steps);
    }

    /**
     * The program with the parts behind the licence check that documents need, brought up as
     * initializeApp and recreateSession bring them up (the check itself never runs): profiles and
     * preferences, the project context, the command server with its remote-command service, and a
     * session with its windows. body runs on the event thread and quits when done.
     */
    private static FloatMainApplication documentHost(Path dir, Consumer<FloatMainApplication> body) {
        // Sets up the log file only on the first call in this JVM.
        AppEnvironment.ensure();
        Application.setUpPlatform();
        return new FloatMainApplication(new String[0], new String[0]) {
            @Override
            public File getAppDataDir() {
                return dir.toFile();
            }

            @Override
            public String getSessionId() {
                return "session"; // the program's is the machine id, which Linux hides
            }

            @Override
            protected void init() {
            }

            @Override
            protected void initSingleInstance() {
            }

            @Override
            public void start() {
                try {
                    userName.setValue("Tester");
                    // initProfiles is private, so it is reached by reflection.
                    Method initProfiles = FloatMainApplication.class.getDeclaredMethod("initProfiles");
                    initProfiles.setAccessible(true);
                    initProfiles.invoke(this);
                    // Same order as initializeApp: profiles, preferences, project context, command
                    // server, then the session.
                    preferences = Preferences.createDefault();
                    preferences.prepare();
                    set("projectContext", ProjectContext.create(this, this, null, getSessionId()));
                    // Port 0 lets the system choose a free port. Tests read it back through
                    // getServerPort or getPort.
                    CommandServer server = new CommandServer(0);
                    server.addHandler(new RemoteCommandServer());
                    set("documentRegistry", server);
                    session = Session.create(preferences.getProfile());
                    // Builds the session's windows as the program does once the licence check has
                    // passed.
                    recreateSession();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // body has to call quit; run() returns only after that.
                body.accept(this);
            }

            private void set(String name, Object value) throws ReflectiveOperationException {
                Field field = FloatMainApplication.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(this, value);
            }

            @Override
            protected void dispose() {
                // Stops the command server so its port is released when the test ends.
                getServer().stop();
            }
        };
    }

    /** An engine process never started (getEngineStatus without an engine) answers its state at once: not running. */
    @Test
    void engineNeverStartedIsNotRunning() {
        // Preemptive timeout: a state query that waited for an engine would hang the whole run.
        assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> new EngineProcess().getState()));
    }

    /** Terminating an engine process never started does nothing and returns at once. */
    @Test
    void engineNeverStartedTerminatesAtOnce() {
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> new EngineProcess().terminate());
    }

    /**
     * A document the program creates keeps its undo history in the next folder below undo-history,
     * under the revision the crash recovery checks.
     */
    @Test
    void createdDocumentKeepsUndoHistory(@TempDir Path dir) throws Exception {
        // An array holder, since the lambda cannot assign to a local variable.
        Project[] created = new Project[1];
        documentHost(dir, app -> {
            try {
                created[0] = app.createDocument(120, 4, true);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            app.quit();
        }).run();
        // The first document created under this data folder gets history folder 1.
        File history = dir.resolve("undo-history/1").toFile();
        assertEquals(history, created[0].getUndoManager().getDirectory());
        // Throws if the history folder does not carry this revision.
        UndoManager.verifyVersion(history, "6dddf7911f5894c1f6d8e4c68281e60f638f9799");
        // Disposed only after the check, while the history is still in place.
        created[0].dispose();
    }

    /** A second start hands its file over: "open <saved project>" to the command server opens it as a document. */
    @Test
    void openCommandOpensTheDocument(@TempDir Path dir) throws Exception {
        File saved = dir.resolve("song.bwproject").toFile();
        Project.createNew("Tester").save(saved, DocumentFormat.currentVersion(), WriteOptions.DEFAULT);
        List<String> opened = new CopyOnWriteArrayList<>();
        // The client runs on its own thread because start must return before the event thread can
        // handle the open command.
        documentHost(dir, app -> new Thread(() -> {
            try (Socket client = new Socket(InetAddress.getLoopbackAddress(), app.getServerPort())) {
                OutputStream out = client.getOutputStream();
                // The first string names the service, and the server hands the rest of the stream
                // to that handler.
                BinaryIO.writeString(out, "remote-command");
                // One command per line, ended by a newline.
                out.write(("open " + saved + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                // Polls for about 5 seconds at most (500 × 10 ms). The final assertion reports a
                // miss.
                for (int i = 0; i < 500 && app.openDocuments.count() == 0; i++) {
                    Thread.sleep(10);
                }
            } catch (Exception e) {
                // Errors are added as entries, so the final assertion shows them.
                opened.add(e.toString());
            }
            // The open documents are read on the event thread.
            app.invokeLater(() -> {
                for (Object document : app.openDocuments.asList()) {
                    opened.add(((Project) ((DocumentHandle) document).getDocument()).getFilePath());
                }
                app.quit();
            });
        }).start()).run();
        assertEquals(List.of(saved.getPath()), opened);
    }

    /** The online repository is the configured location's "1.0": by default the program's URL, else a local folder whose package index is read. */
    @Test
    void packageRepositoryIsTheConfiguredLocation(@TempDir Path dir) throws Exception {
        AppEnvironment.ensure();
        Application.setUpPlatform();
        // Plain constructor with no run(): createOnlineRepository only reads the configuration.
        FloatMainApplication app = new FloatMainApplication(new String[0], new String[0]);
        Method create = FloatMainApplication.class.getDeclaredMethod("createOnlineRepository");
        create.setAccessible(true);
        // Without a config file, the program's default URL is used.
        assertEquals("Tonewell Online (http://packs.example/repository/1.0)", create.invoke(app).toString());
        Files.createDirectories(dir.resolve("packs/1.0"));
        Files.writeString(dir.resolve("packs/1.0/packages.json"),
                "[{\"vendor\": \"Acme\", \"name\": \"Drums\", \"version\": 2, \"file\": \"drums.pack\"}]");
        // Points package_repository at the local folder, and its 1.0 subfolder is read from there.
        Files.writeString(dir.resolve("config.json"), "{\"package_repository\": \"" + dir.resolve("packs") + "\"}");
        app.applyConfigFile(dir.resolve("config.json").toFile());
        PackageRepository repository = (PackageRepository) create.invoke(app);
        repository.update();
        assertEquals(List.of(new PackageId("Acme", "Drums", 2)), repository.getPackageIds());
    }

    /**
     * The start behind the licence check (which stays unpassed: the EULA dialog waits unanswered, a
     * refusing checker is the test's): initSingleInstance reads the factory library, the EULA and
     * the package repository; initializeApp and initialize open the first window with the first
     * document. Quitting asks for the modified document; Cancel stops the quit, Don't Save closes it,
     * so its history is ended and the next start's recovery refuses it.
     */
    @Test
    void startOpensFirstDocumentAndQuitClosesIt(@TempDir Path dir) throws Exception {
        File factory = dir.resolve("factory").toFile();
        // Creates an empty file at every core device path, so the factory library holds them all.
        new File(factory, "VampTransforms/OnsetDetection").mkdirs();
        for (String path : CoreDeviceRegistry.devicePaths.values()) {
            new File(factory, path).getParentFile().mkdirs();
            new File(factory, path).createNewFile();
        }
        Files.writeString(dir.resolve("eula.txt"), "EULA");
        // Read at start. Cleared in finally, so later tests see the defaults.
        System.setProperty("factoryLibrary", factory.getPath());
        System.setProperty("resourceLocation", "resources");
        System.setProperty("eulaPath", dir.resolve("eula.txt").toString());
        List<String> steps = new CopyOnWriteArrayList<>();
        AppEnvironment.ensure();
        Application.setUpPlatform();
        try {
            new FloatMainApplication(new String[0], new String[0]) {
                @Override
                public File getAppDataDir() {
                    return dir.resolve("data").toFile();
                }

                @Override
                public String getSessionId() {
                    return "session";
                }

                @Override
                protected void init() {
                }

                @Override
                protected void initPlatformName() {
                }

                @Override
                public void start() {
                    try {
                        userName.setValue("Tester");
                        // Set here, but initializeApp is called directly below, so the licence
                        // check itself never runs.
                        activationChecker = new ActivationChecker("test", getServicesUrl(), "client", 11,
                                dir.resolve("activation").toFile(), new DeviceId(new byte[4]), new RefusedLicence());
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    initializeApp();
                    Project first = getCurrentSession().getDocument();
                    // The current session's document has to be the first open document.
                    steps.add(first == ((DocumentHandle) openDocuments.get(0)).getDocument() ? "first window" : "other");
                    first.setModified(true);
                    // The modified document makes the quit ask. The question shows up as the first
                    // showing dialog.
                    requestQuit();
                    // Button 2 keeps the document open and stops the quit (Cancel), as the
                    // expected "kept" shows.
                    MessageDialogs.getShowing().get(0).press(2);
                    steps.add(first.isOpen() && !isQuitRequested() ? "kept" : "closed");
                    // Reset, so the second requestQuit starts a new quit.
                    quitting = false;
                    requestQuit();
                    // Button 1 discards the changes and closes the document (Don't Save).
                    MessageDialogs.getShowing().get(0).press(1);
                    // Counts as closed only if the document is closed and the quit went ahead.
                    steps.add(first.isOpen() || !isQuitRequested() ? "kept" : "closed");
                    quit();
                }
            }.run();
        } finally {
            System.clearProperty("factoryLibrary");
            System.clearProperty("resourceLocation");
            System.clearProperty("eulaPath");
        }
        assertEquals(List.of("first window", "kept", "closed"), steps);
        // The closed document's history has been ended, so recovery refuses it.
        assertThrows(CouldNotRecoverDocumentException.class, () -> UndoManager.verifyVersion(
                dir.resolve("data/undo-history/1").toFile(), "6dddf7911f5894c1f6d8e4c68281e60f638f9799"));
    }

    /** A licence service answer the test's checker is told of: refused. */
    private static final class RefusedLicence implements ActivationCallback {
        public void licenseStateChanged() {
        }

        public void invalidHostDetected() {
        }

        public void quitRequested() {
        }

        public void forceQuitRequested() {
        }
    }
}
