/*
 * Builds packages into a repository folder with PackageBuilder and undoes builds with
 * RollbackApplication, then inspects the repository through DirectoryPackageSource. Each builder
 * and each rollback takes the repository path first, and the builders take source folders after
 * it. The helper makes a source folder holding package.json and one sample file, whose text sets
 * the size of the packaged file. The tests check that a failing build leaves no package, that a
 * rollback restores the package a build replaced, that a second rollback fails, and that a package
 * added twice in one build still rolls back to its state before that build.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.flt.packaging.core.PackageFile;
import com.drarovan.flt.packaging.core.PackageId;
import com.drarovan.flt.packaging.manager.DirectoryPackageSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PackageBuilderTest {

    @TempDir
    Path dir;

    /**
     * Makes a folder named name plus version. For example, ("Kit", 1, "old") gives Kit1 with
     * samples/drums/kick.wav holding "old", a three-byte file, and package.json naming Kit version
     * 1.
     */
    private File folder(String name, int version, String sample) throws IOException {
        Path folder = dir.resolve(name + version);
        Files.createDirectories(folder.resolve("samples/drums"));
        Files.writeString(folder.resolve("package.json"),
                "{\"vendor\": \"Drarovan\", \"name\": \"" + name + "\", \"version\": " + version + "}");
        Files.writeString(folder.resolve("samples/drums/kick.wav"), sample);
        return folder.toFile();
    }

    /** A folder that is no content type's: the build fails and is undone as a whole. */
    @Test
    void failingBuildIsUndone() throws Exception {
        File repo = dir.resolve("repo").toFile();
        // Bad1 has a valid package.json but only a "stuff" folder, which matches no content type,
        // so the build throws when it reaches it.
        Files.createDirectories(dir.resolve("Bad1/stuff"));
        Files.writeString(dir.resolve("Bad1/package.json"), "{\"vendor\": \"X\", \"name\": \"Bad\", \"version\": 1}");
        // Pad1 comes before Bad1, so an empty repository afterwards shows that the Pad package,
        // already handled in this build, was removed as well.
        assertThrows(IOException.class, () -> new PackageBuilder(
                new String[] {repo.getPath(), folder("Pad", 1, "pad").getPath(), dir.resolve("Bad1").toString()}).run());
        DirectoryPackageSource source = new DirectoryPackageSource(repo);
        assertEquals(List.of(), source.getPackageIds());
        assertFalse(source.fileFor(new PackageId("Drarovan", "Pad", 1)).exists());
    }

    /** A rollback puts back the package the build replaced; a second has no build to undo. */
    @Test
    void rollbackRestoresReplacedPackage() throws Exception {
        File repo = dir.resolve("repo").toFile();
        new PackageBuilder(new String[] {repo.getPath(), folder("Kit", 1, "old").getPath()}).run();
        // The same package id again, now with the five-byte sample "newer", replaces the first
        // build's package.
        new PackageBuilder(new String[] {repo.getPath(), folder("Kit", 1, "newer").getPath()}).run();

        new RollbackApplication(new String[] {repo.getPath()}).run();

        DirectoryPackageSource source = new DirectoryPackageSource(repo);
        PackageId kit = new PackageId("Drarovan", "Kit", 1);
        assertEquals(List.of(kit), source.getPackageIds());
        // A size of 3 is the length of "old", so the package from the first build is the one back
        // in place.
        assertEquals(3, PackageFile.open(source.fileFor(kit)).getInfo().getFiles().get(0).getSize());
        // The previous rollback used up the only build to undo, so this run throws IOException.
        assertThrows(IOException.class, () -> new RollbackApplication(new String[] {repo.getPath()}).run());
    }

    /** A package added twice in one build: a rollback still puts back the package from before the build. */
    @Test
    void rollbackAfterSamePackageTwiceRestoresOriginal() throws Exception {
        File repo = dir.resolve("repo").toFile();
        new PackageBuilder(new String[] {repo.getPath(), folder("Kit", 1, "old").getPath()}).run();
        // Overwrites the sample in place, so the next build makes a different package under the
        // same id from the same folder.
        Files.writeString(dir.resolve("Kit1/samples/drums/kick.wav"), "newer");
        // The same folder is listed twice, so the package is replaced twice within one build. The
        // rollback must go back to the package from before the build, not to the first
        // replacement.
        new PackageBuilder(new String[] {repo.getPath(), dir.resolve("Kit1").toString(), dir.resolve("Kit1").toString()}).run();

        new RollbackApplication(new String[] {repo.getPath()}).run();

        DirectoryPackageSource source = new DirectoryPackageSource(repo);
        PackageId kit = new PackageId("Drarovan", "Kit", 1);
        // Again 3 bytes, the "old" sample, and not the five-byte one from either step of the
        // double build.
        assertEquals(3, PackageFile.open(source.fileFor(kit)).getInfo().getFiles().get(0).getSize());
    }
}
