/*
 * Describes a package either by scanning a source folder or by parsing stored JSON, and writes it
 * back as JSON. scan reads the id and optional bundles from package.json, requires every other
 * entry to be a recognised content folder, and walks each folder recursively, recording each
 * file's relative path, length and SHA-1, sorted by path. fromJson also reads the "content" and
 * "files" arrays that toJson writes. Both routes share parse, readId and readBundles, which turn
 * malformed JSON into IOException, and the constructor exposes all lists only as unmodifiable
 * views.
 */
package com.drarovan.flt.packaging.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * What a package is and holds: its id, its kinds of content, and each file with its size and
 * SHA-1 checksum. A package's source folder names the id in "package.json" ({"vendor", "name",
 * "version"}, optionally "bundles": the ids of the packages that come with it) and keeps its
 * content in one folder per content type.
 */
public final class PackageInfo {

    /**
     * The definition file in each source folder; scan reads the id from it and skips it when
     * listing content.
     */
    public static final String FILE_NAME = "package.json";

    /**
     * One file of a package: its path relative to the package folder, starting with the content
     * folder name and joined with "/", its byte length, and its SHA-1 as lowercase hex.
     */
    public static final class FileEntry {
        FileEntry(String path, long size, String checksum) {
            this.path = path;
            this.size = size;
            this.checksum = checksum;
        }

        public String getPath() {
            return path;
        }

        public long getSize() {
            return size;
        }

        public String getChecksum() {
            return checksum;
        }

        private final String path;
        private final long size;
        private final String checksum;
    }

    /** Reads the id from the folder's package.json and lists the content beside it. */
    public static PackageInfo scan(File folder) throws IOException {
        File definition = new File(folder, FILE_NAME);
        if (!definition.isFile()) {
            throw new IOException("No " + FILE_NAME + " in " + folder);
        }
        JsonObject json = parse(Files.readString(definition.toPath(), StandardCharsets.UTF_8), definition);
        PackageId id = readId(json, definition);
        // An EnumSet keeps the types in enum declaration order, whatever order listFiles returns,
        // and it holds each type once.
        Set<ContentType> types = EnumSet.noneOf(ContentType.class);
        List<FileEntry> files = new ArrayList<>();
        // listFiles returns null when the folder cannot be read, so this is reported rather than
        // treated as empty.
        File[] children = folder.listFiles();
        if (children == null) {
            throw new IOException("Cannot list " + folder);
        }
        for (File child : children) {
            if (child.getName().equals(FILE_NAME)) {
                continue;
            }
            // A plain file, or a folder ContentType.forFolder does not recognise, aborts the whole
            // scan; package.json is the only non-content entry allowed.
            ContentType type = child.isDirectory() ? ContentType.forFolder(child.getName()) : null;
            if (type == null) {
                throw new IOException("Not a content folder: " + child);
            }
            types.add(type);
            addFiles(child, type.getFolderName(), files);
        }
        // listFiles gives no fixed order, so sorting by path makes the file list, and hence
        // toJson, repeatable; for example "a/x" comes before "b/a".
        files.sort((a, b) -> a.path.compareTo(b.path));
        return new PackageInfo(id, new ArrayList<>(types), files, readBundles(json, definition));
    }

    /**
     * Recurses depth-first, extending the "/"-joined path at each level; a directory with no files
     * adds no entries.
     */
    private static void addFiles(File dir, String path, List<FileEntry> files) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            throw new IOException("Cannot list " + dir);
        }
        for (File child : children) {
            String childPath = path + "/" + child.getName();
            if (child.isDirectory()) {
                addFiles(child, childPath, files);
            } else {
                files.add(new FileEntry(childPath, child.length(), checksum(child)));
            }
        }
    }

    /**
     * Streams the file through SHA-1 in 64 KiB chunks and returns 40 lowercase hex characters.
     * Every Java platform must provide SHA-1, so the catch below turns an impossible case into an
     * unchecked error.
     */
    public static String checksum(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] buffer = new byte[65536];
        try (InputStream in = new FileInputStream(file)) {
            // With a non-empty buffer, read returns at least one byte or -1 at end of file, so the
            // loop stops only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each byte becomes two hex digits, negative bytes as unsigned: -1 prints as "ff" and
            // 10 as "0a".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * source is used only in error messages. A missing "content" or "files" array, an unknown
     * content type name, or a file entry lacking path, size or sha1 all raise runtime errors that
     * are rethrown as IOException.
     */
    public static PackageInfo fromJson(String text, Object source) throws IOException {
        JsonObject json = parse(text, source);
        List<ContentType> types = new ArrayList<>();
        List<FileEntry> files = new ArrayList<>();
        try {
            for (JsonElement type : json.getAsJsonArray("content")) {
                types.add(ContentType.valueOf(type.getAsString()));
            }
            for (JsonElement element : json.getAsJsonArray("files")) {
                JsonObject file = element.getAsJsonObject();
                files.add(new FileEntry(file.get("path").getAsString(), file.get("size").getAsLong(),
                        file.get("sha1").getAsString()));
            }
        } catch (RuntimeException e) {
            throw new IOException("Bad package info in " + source, e);
        }
        return new PackageInfo(readId(json, source), types, files, readBundles(json, source));
    }

    /**
     * Writes the same keys that fromJson reads. "bundles" is left out when empty, and readBundles
     * treats a missing key as empty, so a round trip keeps the list.
     */
    public String toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("vendor", id.getVendor());
        json.addProperty("name", id.getName());
        json.addProperty("version", id.getVersion());
        JsonArray content = new JsonArray();
        for (ContentType type : contentTypes) {
            content.add(type.name());
        }
        json.add("content", content);
        JsonArray list = new JsonArray();
        for (FileEntry entry : files) {
            JsonObject file = new JsonObject();
            file.addProperty("path", entry.path);
            file.addProperty("size", entry.size);
            file.addProperty("sha1", entry.checksum);
            list.add(file);
        }
        json.add("files", list);
        if (!bundles.isEmpty()) {
            JsonArray bundled = new JsonArray();
            for (PackageId bundle : bundles) {
                JsonObject entry = new JsonObject();
                entry.addProperty("vendor", bundle.getVendor());
                entry.addProperty("name", bundle.getName());
                entry.addProperty("version", bundle.getVersion());
                bundled.add(entry);
            }
            json.add("bundles", bundled);
        }
        return json.toString();
    }

    /**
     * Fails both on text that is not JSON and on valid JSON whose top level is not an object, such
     * as an array.
     */
    private static JsonObject parse(String text, Object source) throws IOException {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("Not a JSON object: " + source, e);
        }
    }

    /**
     * A missing key makes get return null, and the resulting exception is wrapped, as is a value
     * of the wrong type.
     */
    private static PackageId readId(JsonObject json, Object source) throws IOException {
        try {
            return new PackageId(json.get("vendor").getAsString(), json.get("name").getAsString(),
                    json.get("version").getAsInt());
        } catch (RuntimeException e) {
            throw new IOException("vendor, name and version are required in " + source, e);
        }
    }

    /**
     * Without "bundles" the list is empty. Each element must be an object with vendor, name and
     * version. readId's own IOException is not a RuntimeException, so a bundle lacking a key
     * reports readId's message rather than "Bad bundles".
     */
    private static List<PackageId> readBundles(JsonObject json, Object source) throws IOException {
        List<PackageId> bundles = new ArrayList<>();
        if (json.has("bundles")) {
            try {
                for (JsonElement element : json.getAsJsonArray("bundles")) {
                    bundles.add(readId(element.getAsJsonObject(), source));
                }
            } catch (RuntimeException e) {
                throw new IOException("Bad bundles in " + source, e);
            }
        }
        return bundles;
    }

    /**
     * Callers pass freshly built lists; the fields wrap them without copying.
     */
    private PackageInfo(PackageId id, List<ContentType> contentTypes, List<FileEntry> files, List<PackageId> bundles) {
        this.id = id;
        this.contentTypes = Collections.unmodifiableList(contentTypes);
        this.files = Collections.unmodifiableList(files);
        this.bundles = Collections.unmodifiableList(bundles);
    }

    public PackageId getId() {
        return id;
    }

    public String getName() {
        return id.getName();
    }

    public List<ContentType> getContentTypes() {
        return contentTypes;
    }

    public List<FileEntry> getFiles() {
        return files;
    }

    /** The ids of the packages that come with this one (a collection's packages). */
    public List<PackageId> getBundles() {
        return bundles;
    }

    private final PackageId id;
    private final List<ContentType> contentTypes;
    private final List<FileEntry> files;
    private final List<PackageId> bundles;
}
