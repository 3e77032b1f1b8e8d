/*
 * One engine test, rooted at a directory that holds the project, the expected output and a
 * generated output folder. collectFiles walks a directory tree with a ProjectFinder that fills the
 * returned list. start prepares a fresh output folder and the file paths the runner uses, and the
 * runner then records the verdict with markPassed or markFailed.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.io.CouldNotDeleteDirectoryException;
import com.drarovan.base.io.IoUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class EngineTestCase {

    public static List collectFiles(Path path) throws IOException {
        List result = new ArrayList();
        Files.walkFileTree(path, new ProjectFinder(result));
        return result;
    }

    public EngineTestCase(final Path path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // Named after the last path segment, so a test at tests/reverb is named reverb.
        return path.getFileName().toString();
    }

    public void start(final EngineTestRunner runner) {
        final File reference = null;
        // With reference null, baseName is engine-out, so output goes under test-output/engine-out
        // inside the test directory.
        final String baseName = reference != null ? IoUtils.toSafeName(reference.getName())
                : "engine-out";
        outputDir = new File(
                path.toFile(),
                "test-output" + File.separator + baseName);

        if (outputDir.exists()) {
            try {
                IoUtils.deleteDirectory(outputDir);
            } catch (CouldNotDeleteDirectoryException error) {
                // A failed delete is reported to the runner, but start carries on and still
                // creates the directory.
                runner.throwableFailure("Could not clean output directory", error);
            }
        }

        outputDir.mkdirs();

        // For a test at tests/reverb the paths are tests/reverb/project/document.bwproject and
        // tests/reverb/expected/output.wav, with both generated wav files under
        // tests/reverb/test-output/engine-out.
        projectFile = new File(path.toFile(), "project" + File.separator + "document.bwproject");
        expectedWav = new File(path.toFile(), "expected" + File.separator + "output.wav");
        outputWav = new File(outputDir, "output.wav");
        slaveWav = new File(outputDir, "slave.wav");
        referenceFile = reference;
        System.out.println("Starting test " + toString() + "...");
        assert projectFile.exists();
    }

    public File getOutputDir() {
        return outputDir;
    }

    public boolean isPassed() {
        return passed;
    }

    public void markPassed() {
        passed = true;
        System.out.println("Test " + toString() + " passed.");
    }

    public void markFailed() {
        passed = false;
        System.out.println("Test " + toString() + " failed.");
    }

    private final Path path;
    private File outputDir;

    File projectFile;

    File outputWav;

    File slaveWav;

    File expectedWav;

    File referenceFile;

    /**
     * False until markPassed is called.
     */
    private boolean passed;
}
