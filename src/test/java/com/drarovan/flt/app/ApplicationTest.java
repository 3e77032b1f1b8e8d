package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.Test;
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
}
