/*
 * Builds a temporary folder tree and checks that EngineTestCase.collectFiles finds, at any depth,
 * each folder holding a "project" folder, while skipping folders under "expected" and "Library".
 * The cases are compared by their toString after sorting, which gives the case folder's own name,
 * so group/b appears as "b".
 */
package com.drarovan.flt.app.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class EngineTestCaseTest {
    /** A folder with a "project" folder is a case; "expected" and "Library" folders are not searched. */
    @Test
    void findsCasesBelowTheTestDirectory(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("a/project"));
        Files.createDirectories(dir.resolve("group/b/project"));
        // This would count as a case if "expected" folders were searched; the result must not
        // contain it.
        Files.createDirectories(dir.resolve("a/expected/project"));
        Files.createDirectories(dir.resolve("Library/c/project"));
        List cases = EngineTestCase.collectFiles(dir);
        assertEquals(List.of("a", "b"), cases.stream().map(Object::toString).sorted().toList());
    }
}
