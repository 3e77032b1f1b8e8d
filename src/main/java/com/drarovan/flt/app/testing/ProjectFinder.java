/*
 * Directory walker that collects test cases: each directory with a subdirectory named project
 * becomes an EngineTestCase appended to the supplied list. The walker never enters tool metadata,
 * expected-output or library folders, and it ignores files and unreadable entries so the walk
 * keeps going.
 */
package com.drarovan.flt.app.testing;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;

final class ProjectFinder implements FileVisitor<Path>
{
    ProjectFinder(final List l)
    {
        this.projects = l;
    }

    @Override
    public FileVisitResult preVisitDirectory(final Path path,
                                             final BasicFileAttributes attrs)
    {
        // getFileName returns null for a filesystem root, so a walk that starts at a root fails
        // here with a NullPointerException.
        final String pathSE = path.getFileName().toString();

        if(pathSE.equals(".DrarovanStudio"))
            return FileVisitResult.SKIP_SUBTREE;
        if(pathSE.equals("expected"))
            return FileVisitResult.SKIP_SUBTREE;
        if(pathSE.equals("Library"))
            return FileVisitResult.SKIP_SUBTREE;

        if(pathSE.equals("project"))
        {
            this.projects.add(new EngineTestCase(path.getParent()));
            // The project folder is not entered and its remaining siblings are skipped, so nothing
            // more under the case directory is searched for nested cases.
            return FileVisitResult.SKIP_SIBLINGS;
        }
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFile(final Path file,
                                     final BasicFileAttributes attrs)
    {
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFileFailed(final Path path,
                                           final IOException exc)
    {
        // Unreadable entries are passed over and the walk continues.
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult postVisitDirectory(final Path path,
                                              final IOException exc)
    {
        return FileVisitResult.CONTINUE;
    }

    final List projects;
}
