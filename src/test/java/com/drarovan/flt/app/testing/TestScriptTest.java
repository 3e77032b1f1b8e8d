package com.drarovan.flt.app.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Waits for FloatMainApplication (in the pom's testExcludes until then). */
public class TestScriptTest {
    /** A script's passing check gives no failure, its failing check one, named by its line. */
    @Test
    void passingAndFailingChecks(@TempDir Path dir) throws Exception {
        File script = dir.resolve("checks.txt").toFile();
        Files.writeString(script.toPath(), "user alice\ncheck(true);\ncheck(false);\n");
        StringBuilder failures = new StringBuilder();
        EngineTestRunner runner = new EngineTestRunner(new String[0], dir.toFile(), script, true, false, false, true) {
            @Override
            void reportFailure(String message, Throwable error) {
                failures.append(message).append('\n');
            }
        };
        runner.runScript(new UserScriptLoader(script), new com.drarovan.flt.app.ProjectDocument(unnamed.Project.createNew("alice"), null));
        assertEquals("checks.txt:3 (user alice)\n", failures.toString());
    }
}
