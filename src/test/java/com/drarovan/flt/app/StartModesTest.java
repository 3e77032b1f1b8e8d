package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.packaging.core.ContentType;
import com.drarovan.flt.packaging.core.PackageFile;
import com.drarovan.flt.packaging.core.PackageId;
import com.drarovan.flt.packaging.manager.DirectoryPackageSource;
import com.drarovan.ramona.serial.DocumentFormat;
import com.drarovan.ramona.serial.WriteOptions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.Project;

/** The command-line modes of main(), each in a JVM of its own on files made for the run. */
class StartModesTest {

    @TempDir
    Path dir;

    /**
     * Runs main in a new JVM with this test's class path and user.home set to the temp folder.
     * Returns the exit code and the merged output.
     */
    private String[] run(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Duser.home=" + dir, "-cp", System.getProperty("java.class.path"), FloatMainApplication.class.getName()));
        command.addAll(List.of(args));
        // Error output is merged in, so messages show up in the output.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waiting, because a full pipe would block the child process.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // 60 second limit. On a timeout the output becomes the failure message.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), output);
        return new String[] { String.valueOf(process.exitValue()), output };
    }

    /** An unknown option is the parser's error: exit 2 with its message. */
    @Test
    void badOptionExitsWithParserMessage() throws Exception {
        String[] result = run("--no-such-option");
        // Exit code 2 marks a parser error.
        assertEquals("2", result[0], result[1]);
        assertTrue(result[1].contains("no-such-option"), result[1]);
    }

    /** The normal start sets up the program and stops where this machine has no machine id (Linux). */
    @Test
    void normalStartEndsAtTheMachineId() throws Exception {
        File library = dir.resolve("factory").toFile();
        library.mkdirs();
        // Placed after the class name, so main receives this as a program argument, not a JVM
        // option.
        String[] result = run("-DfactoryLibrary=" + library);
        // Exit code 1 with the serious-error message: start gets past setup and fails at the
        // machine id.
        assertEquals("1", result[0], result[1]);
        assertTrue(result[1].contains("A serious error occurred starting the application"), result[1]);
    }

    /** --test-runner, -t and --test-library start like the normal program and stop at the same point: no test runs, no summary. */
    @Test
    void testModesEndAtTheMachineId() throws Exception {
        // No test runs, so no summary file is written.
        String[] result = run("--test-runner", dir.resolve("summary.txt").toString());
        assertEquals("1", result[0], result[1]);
        assertTrue(result[1].contains("A serious error occurred starting the application") && !dir.resolve("summary.txt").toFile().exists(), result[1]);
        for (String[] mode : new String[][] { { "-t", dir.toString() }, { "--test-library" } }) {
            result = run(mode);
            assertEquals("1", result[0], result[1]);
            assertTrue(result[1].contains("A serious error occurred starting the application"), result[1]);
        }
    }

    /** A new project saved as the program saves documents. */
    private File saveProject() throws Exception {
        File file = dir.resolve("song.bwproject").toFile();
        Project.createNew("Tester").save(file, DocumentFormat.currentVersion(), WriteOptions.DEFAULT);
        return file;
    }

    /** --read-metadata: a saved project's kind, metadata class and values. */
    @Test
    void readMetadataPrintsSavedProjectsMetadata() throws Exception {
        // The output is the mime type, then the metadata class, then the values, one key:value per
        // line.
        String[] result = run("--read-metadata", saveProject().getPath());
        assertEquals("0", result[0], result[1]);
        assertTrue(result[1].contains("mime-type:application/x-bwproject\n"
                + "metadata-class:com.drarovan.flt.library.metadata.master.FileMetadata\n"
                + "document_version:" + DocumentFormat.CURRENT_VERSION + "\n"), result[1]);
    }

    /** --build-packages makes a package of a folder; --rollback-built-package takes that build back. */
    @Test
    void buildPackagesThenRollBack() throws Exception {
        Path folder = dir.resolve("Kit1");
        Files.createDirectories(folder.resolve("samples/drums"));
        Files.writeString(folder.resolve("package.json"), "{\"vendor\": \"Drarovan\", \"name\": \"Kit\", \"version\": 1}");
        Files.writeString(folder.resolve("samples/drums/kick.wav"), "kick");
        File repo = dir.resolve("repo").toFile();

        String[] built = run("--build-packages", repo.getPath(), folder.toString());
        assertEquals("0", built[0], built[1]);
        DirectoryPackageSource source = new DirectoryPackageSource(repo);
        PackageId id = new PackageId("Drarovan", "Kit", 1);
        assertEquals(List.of(id), source.getPackageIds());
        PackageFile pkg = PackageFile.open(source.fileFor(id));
        // The samples folder makes the content type SAMPLES.
        assertEquals(List.of(ContentType.SAMPLES), pkg.getInfo().getContentTypes());
        assertEquals("samples/drums/kick.wav", pkg.getInfo().getFiles().get(0).getPath());

        String[] rolledBack = run("--rollback-built-package", repo.getPath());
        assertEquals("0", rolledBack[0], rolledBack[1]);
        // Rolling back the only build leaves the repository empty.
        assertEquals(List.of(), source.getPackageIds());
        assertFalse(source.fileFor(id).exists());
    }

    /** --render opens the project and starts the engine; one that ends without rendering gives no audio. */
    @Test
    void renderReportsThatNoEngineRenderedIt() throws Exception {
        File out = dir.resolve("out.wav").toFile();
        // /bin/true exits 0 at once without rendering, so the render fails with exit code 1 and
        // writes no file.
        String[] result = run("-DengineExecutable=/bin/true", "--render", saveProject().getPath(), "--render-out", out.getPath());
        assertEquals("1", result[0], result[1]);
        assertTrue(result[1].contains("the audio engine ended (exit code 0) without rendering it"), result[1]);
        assertFalse(out.exists());
    }
}
