package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/** File and directory helpers: reading and writing whole files, copying, moving, deleting, names. */
public final class IoUtils {

    private IoUtils() {
    }

    public static File getHomeDir() {
        return new File(System.getProperty("user.home"));
    }

    /** The directory the program runs from: the one holding its jar, or its class directory. */
    public static File getInstallDirectory() {
        try {
            // The code source is the jar file when the program runs from one, else its class
            // directory.
            File location = new File(IoUtils.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return location.isFile() ? location.getParentFile() : location;
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] readBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    public static void writeBytes(File file, byte[] bytes) throws IOException {
        Files.write(file.toPath(), bytes);
    }

    public static String readAll(Reader reader) throws IOException {
        // try-with-resources closes the given reader on return or failure, so the caller cannot
        // read from it afterwards.
        try (reader) {
            StringWriter writer = new StringWriter();
            reader.transferTo(writer);
            return writer.toString();
        }
    }

    public static String readText(File file) throws IOException {
        return Files.readString(file.toPath(), StandardCharsets.UTF_8);
    }

    /** Reads in the named encoding, or in the fallback when this Java does not know that name. */
    public static String readText(File file, String encoding, Charset fallback) throws IOException {
        return new String(readBytes(file), charset(encoding, fallback));
    }

    public static void writeText(String text, File file, String encoding, WriteOption option) throws IOException {
        // Charset.forName throws for an unknown name; there is no fallback here.
        writeBytes(file, text.getBytes(Charset.forName(encoding)));
    }

    /** Writes in the named encoding, or in the fallback when this Java does not know that name. */
    public static void writeText(String text, File file, String encoding, Charset fallback) throws IOException {
        writeBytes(file, text.getBytes(charset(encoding, fallback)));
    }

    private static Charset charset(String encoding, Charset fallback) {
        // An unknown name falls back instead of failing. A malformed name still throws
        // IllegalCharsetNameException, and a null name throws IllegalArgumentException.
        return Charset.isSupported(encoding) ? Charset.forName(encoding) : fallback;
    }

    public static void copyFile(File source, File target) throws CouldNotCopyFileException {
        try {
            FileUtils.copyFile(source, target);
        } catch (IOException e) {
            // The wrapped exception names the source, not the target.
            throw new CouldNotCopyFileException(source, e);
        }
    }

    public static void copyDirectory(File source, File target) throws CouldNotCopyDirectoryException {
        try {
            FileUtils.copyDirectory(source, target);
        } catch (IOException e) {
            throw new CouldNotCopyDirectoryException(source, e);
        }
    }

    /** Copies the directory to the target, then deletes the source. */
    public static void moveDirectory(File source, File target)
            throws CouldNotCopyDirectoryException, CouldNotDeleteDirectoryException {
        // The source is deleted only after the copy succeeds. If the delete then fails, the files
        // exist in both places.
        copyDirectory(source, target);
        deleteDirectory(source);
    }

    /** Deletes the directory with everything in it; a missing directory is no failure. */
    public static void deleteDirectory(File directory) throws CouldNotDeleteDirectoryException {
        try {
            // Commons IO returns without error when the directory does not exist.
            FileUtils.deleteDirectory(directory);
        } catch (IOException e) {
            throw new CouldNotDeleteDirectoryException(directory, e);
        }
    }

    /** Deletes the file; a missing file is no failure. */
    public static void deleteFile(File file) throws CouldNotDeleteFileException {
        try {
            // A non-empty directory makes this throw DirectoryNotEmptyException, which is wrapped.
            Files.deleteIfExists(file.toPath());
        } catch (IOException e) {
            throw new CouldNotDeleteFileException(file, e);
        }
    }

    /** Deletes a file, or a directory with everything in it. */
    public static void deleteRecursively(File file) throws CouldNotDeleteDirectoryException, CouldNotDeleteFileException {
        // A missing path is not a directory, so it goes to deleteFile, which ignores it.
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            deleteFile(file);
        }
    }

    /** Whether the parent directory contains the file, at any depth. */
    public static boolean isParentOf(File parent, File file) {
        // Both paths are made absolute and normalized, so relative forms and ".." compare by where
        // they point. Symbolic links are not resolved.
        Path p = parent.toPath().toAbsolutePath().normalize();
        Path f = file.toPath().toAbsolutePath().normalize();
        // A directory is not its own parent. startsWith compares whole name parts, so /a/bc is not
        // under /a/b.
        return !f.equals(p) && f.startsWith(p);
    }

    /** A path taken as it is when absolute, else relative to the directory. */
    public static File resolve(File directory, String path) {
        File file = new File(path);
        return file.isAbsolute() ? file : new File(directory, path);
    }

    /** The last part of a path separated by '/' (or '\'). */
    public static String getNameFromPath(String path) {
        // Both separators count: "a/b\c.txt" gives "c.txt".
        return FilenameUtils.getName(path);
    }

    /** The name without its last extension ("song.wav" gives "song"). */
    public static String removeExtension(String name) {
        // Only the last extension goes: "a.tar.gz" gives "a.tar".
        return FilenameUtils.removeExtension(name);
    }

    public static String getBaseName(String path) {
        // Drops the directories and the last extension: "dir/song.wav" gives "song".
        return FilenameUtils.getBaseName(path);
    }

    public static String getBaseName(File file) {
        return getBaseName(file.getName());
    }

    /** The last extension without its dot ("song.wav" gives "wav"), or "" when there is none. */
    public static String getExtension(String path) {
        return FilenameUtils.getExtension(path);
    }

    public static String getExtension(File file) {
        return getExtension(file.getName());
    }

    /** The name with every character that is not a letter, digit, '.', '-' or '_' made '_'. */
    public static String toSafeName(String name) {
        // \p{L} and \p{N} match letters and digits of any script, so "Café 1" becomes "Café_1".
        // Spaces, slashes and ':' become '_'.
        return name.replaceAll("[^\\p{L}\\p{N}._-]", "_");
    }
}
