package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.Test;
import unnamed.BackgroundTask;
import unnamed.EventThread;

class ApplicationTest {

    /** run() = init, initSingleInstance, start on the event thread, then work handed over until quit. */
    @Test
    void runsLifecycleOnEventThreadUntilQuit() {
        List<String> steps = new CopyOnWriteArrayList<>();
        Application.setUpPlatform();
        Application app = new Application(new String[0]) {
            @Override
            public File getAppDataDir() {
                return new File("target");
            }

            private void step(String name) {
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
                new Thread(() -> {
                    invokeAndWait(() -> step("task"));
                    invokeLater(this::quit);
                }).start();
            }

            @Override
            protected void dispose() {
                step("dispose");
            }
        };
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
                Application host = this;
                new BackgroundTask(this, "scan", task -> new Thread(task).start()) {
                    @Override
                    public void run() {
                        steps.add(host.isEventThread() ? "run on the event thread" : "run");
                        throw new IllegalStateException("broken");
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        steps.add(host.isEventThread() ? "finished" : "finished off the event thread");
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
        app.addComponent((host, next) -> { steps.add("save"); next.run(); });
        app.addComponent((host, next) -> { steps.add("close"); next.run(); });
        app.startComponents(new java.util.ArrayList(app.getStartupTasks().asList()), null, () -> steps.add("done"));
        app.addComponent((host, next) -> steps.add("cancelled"));
        app.addComponent((host, next) -> steps.add("never"));
        app.startComponents(new java.util.ArrayList(app.getStartupTasks().asList()), null, () -> steps.add("done"));
        assertEquals(List.of("save", "close", "done", "save", "close", "cancelled"), steps);
    }

    /** An engine process never started (getEngineStatus without an engine) answers its state at once: not running. */
    @Test
    void engineNeverStartedIsNotRunning() {
        assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> new EngineProcess().getState()));
    }
}
