/*
 * Tests IoUtils moving a directory tree and telling whether one file lies strictly below another,
 * all inside a temporary directory.
 */
package com.drarovan.base.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IoUtilsTest {

    /**
     * JUnit supplies a new temporary directory for each test and deletes it afterwards.
     */
    @TempDir
    Path dir;

    @Test
    void moveDirectoryCarriesTheTreeAndRemovesTheSource() throws Exception {
        File from = dir.resolve("old").toFile();
        File to = dir.resolve("new").toFile();
        // The nested sub directory checks that the move carries more than the top level.
        Files.createDirectories(from.toPath().resolve("sub"));
        IoUtils.writeText("6dddf79", new File(from, "sub/app-version"), "UTF8", Encodings.UTF8);
        IoUtils.moveDirectory(from, to);
        assertFalse(from.exists());
        assertEquals("6dddf79", IoUtils.readText(new File(to, "sub/app-version"), "UTF8", Encodings.UTF8));
    }

    @Test
    void parentMeansStrictlyAboveNotANamePrefix() {
        File packs = dir.resolve("packs").toFile();
        assertTrue(IoUtils.isParentOf(packs, new File(packs, "tmp/1.0")));
        assertFalse(IoUtils.isParentOf(packs, packs));
        // packs-tmp starts with the same characters as packs but sits beside it, so a plain string
        // prefix test would say yes here.
        assertFalse(IoUtils.isParentOf(packs, dir.resolve("packs-tmp").toFile()));
    }
}
