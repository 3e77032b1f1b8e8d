package com.drarovan.flt.app.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.FloatMainApplication;
import com.drarovan.flt.app.ProjectDocument;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.Project;

public class TestScriptTest {
    /** A script's passing check gives no failure, its failing check one, named by its line. */
    @Test
    void passingAndFailingChecks(@TempDir Path dir) throws Exception {
        File script = dir.resolve("checks.txt").toFile();
        Files.writeString(script.toPath(), "user alice\ncheck(false);\ncheck(true);\n");
        StringBuilder failures = new StringBuilder();
        com.drarovan.flt.app.AppEnvironment.ensure();
        // The anonymous subclass replaces reportFailure, so each failure message lands in the
        // StringBuilder, one per line.
        EngineTestRunner runner = new EngineTestRunner(new String[0], dir.toFile(), script, true, false, false, true) {
            @Override
            void reportFailure(String message, Throwable error) {
                failures.append(message).append('\n');
            }
        };
        Project project = Project.createNew("alice");
        // The open document the script sees as new_document.
        runner.getOpenDocuments().add(project.getPresenter());
        // The assertion right after relies on runScript having run every check by the time it
        // returns.
        runner.runScript(new UserScriptLoader(script), new ProjectDocument(project, null));
        assertEquals("checks.txt:2 (user alice)\n", failures.toString());
    }
}
