package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** main() as a user starts it, in a JVM of its own. */
class MainStartTest {

    @TempDir
    Path home;

    private String[] run(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), FloatMainApplication.class.getName()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), output);
        return new String[] { String.valueOf(process.exitValue()), output };
    }

    /** An unknown option is the parser's error: exit 2 with its message. */
    @Test
    void badOptionExitsWithParserMessage() throws Exception {
        String[] result = run("--no-such-option");
        assertEquals("2", result[0], result[1]);
        assertTrue(result[1].contains("no-such-option"), result[1]);
    }

    /** The normal start sets up the program and stops where this machine has no machine id (Linux). */
    @Test
    void normalStartEndsAtTheMachineId() throws Exception {
        File library = home.resolve("factory").toFile();
        library.mkdirs();
        String[] result = run("-DfactoryLibrary=" + library);
        assertEquals("1", result[0], result[1]);
        assertTrue(result[1].contains("A serious error occurred starting the application"), result[1]);
    }

    /** --test-runner, -t and --test-library start like the normal program and stop at the same point: no test runs, no summary. */
    @Test
    void testModesEndAtTheMachineId() throws Exception {
        String[] result = run("--test-runner", home.resolve("summary.txt").toString());
        assertEquals("1", result[0], result[1]);
        assertTrue(result[1].contains("A serious error occurred starting the application") && !home.resolve("summary.txt").toFile().exists(), result[1]);
        for (String[] mode : new String[][] { { "-t", home.toString() }, { "--test-library" } }) {
            result = run(mode);
            assertEquals("1", result[0], result[1]);
            assertTrue(result[1].contains("A serious error occurred starting the application"), result[1]);
        }
    }
}
