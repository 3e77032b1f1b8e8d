package com.drarovan.flt.packaging.manager;

import com.drarovan.base.io.IoUtils;
import com.drarovan.flt.packaging.core.PackageFile;
import com.drarovan.flt.packaging.core.PackageId;
import com.drarovan.flt.packaging.core.PackageInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * A package repository in a directory: the package files and an index of them ("packages.json",
 * one entry per package: vendor, name, version, file, sha1). Packages are added in builds; the
 * last build is journalled (".last-build.json": the index before it, the files it created and
 * the files it replaced, kept beside as "*.previous") so that it can be rolled back.
 */
public class DirectoryPackageSource implements RepositorySource {

    public static final String INDEX_FILE = "packages.json";
    static final String JOURNAL_FILE = ".last-build.json";
    static final String BACKUP_SUFFIX = ".previous";

    public DirectoryPackageSource(File directory) {
        this.directory = directory;
    }

    public File getDirectory() {
        return directory;
    }

    @Override
    public String getLocation() {
        return directory.getPath();
    }

    /** The packages the index lists, in the order they were added. */
    @Override
    public List<PackageId> getPackageIds() throws IOException {
        List<PackageId> ids = new ArrayList<>();
        for (JsonElement element : readIndex()) {
            JsonObject entry = element.getAsJsonObject();
            // An entry that is not an object, or lacks one of these keys, throws a runtime
            // exception rather than an IOException.
            ids.add(new PackageId(entry.get("vendor").getAsString(), entry.get("name").getAsString(),
                    entry.get("version").getAsInt()));
        }
        return ids;
    }

    @Override
    public void fetch(PackageId id, File target) throws IOException {
        Files.copy(fileFor(id).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public File fileFor(PackageId id) {
        // Named from vendor, name and version, e.g. "Drarovan - Essentials Collection-0.bwpack"
        // when toSafeName leaves the text unchanged.
        return new File(directory,
                IoUtils.toSafeName(id.getVendor() + " - " + id.getName()) + "-" + id.getVersion() + PackageFile.EXTENSION);
    }

    /** Starts a build; it replaces the journal of the build before, which can no longer be rolled back. */
    public Build beginBuild() throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        File journal = new File(directory, JOURNAL_FILE);
        if (journal.exists()) {
            // Only one build is journalled, so the previous build's backups are deleted before its
            // journal is overwritten.
            forgetBuild(readJournal(journal));
        }
        File index = new File(directory, INDEX_FILE);
        JsonObject state = new JsonObject();
        // The index text is saved exactly as it is. A null value records that there was no index,
        // so rollback deletes the index instead of writing an empty one.
        state.addProperty("index", index.isFile() ? Files.readString(index.toPath(), StandardCharsets.UTF_8) : null);
        state.add("created", new JsonArray());
        state.add("replaced", new JsonArray());
        return new Build(state);
    }

    /** One build: packages added to the repository, journalled as they are written. */
    public final class Build {
        private Build(JsonObject journal) throws IOException {
            this.journal = journal;
            // The journal is on disk before any package is written, so a build that stops partway
            // can still be rolled back.
            writeJournal(journal);
        }

        /** Builds the package of a source folder into the repository and lists it in the index. */
        public PackageFile add(File folder) throws IOException {
            PackageInfo info = PackageInfo.scan(folder);
            File target = fileFor(info.getId());
            JsonPrimitive targetName = new JsonPrimitive(target.getName());
            // A file this build already wrote or backed up is simply overwritten. The journal
            // keeps its first state, and the backup still holds the original.
            if (journal.getAsJsonArray("created").contains(targetName)
                    || journal.getAsJsonArray("replaced").contains(targetName)) {
                Files.deleteIfExists(target.toPath());
            } else if (target.exists()) {
                File backup = new File(target.getPath() + BACKUP_SUFFIX);
                // Moved aside rather than deleted, so rollback can put it back, e.g. as
                // "x.bwpack.previous".
                Files.move(target.toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
                journal.getAsJsonArray("replaced").add(target.getName());
            } else {
                journal.getAsJsonArray("created").add(target.getName());
            }
            // Written before the package is built, so the file is recorded even if building fails.
            writeJournal(journal);
            PackageFile pkg = PackageFile.build(folder, info, target);
            JsonArray index = readIndex();
            // The loop runs backwards so that removing an element does not skip the next one.
            // Every entry for this file is removed, so adding a package again moves it to the end
            // of the index.
            for (int i = index.size() - 1; i >= 0; i--) {
                if (index.get(i).getAsJsonObject().get("file").getAsString().equals(target.getName())) {
                    index.remove(i);
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("vendor", info.getId().getVendor());
            entry.addProperty("name", info.getId().getName());
            entry.addProperty("version", info.getId().getVersion());
            entry.addProperty("file", target.getName());
            // This is the checksum of the built zip, not of the source files.
            entry.addProperty("sha1", PackageInfo.checksum(target));
            index.add(entry);
            // The index is written last. A failure before this point leaves a package file that is
            // journalled but not listed.
            Files.writeString(new File(directory, INDEX_FILE).toPath(), index.toString(), StandardCharsets.UTF_8);
            return pkg;
        }

        private final JsonObject journal;
    }

    /**
     * Undoes the last build: its package files are deleted, the ones it replaced put back and the
     * index restored. False when there is no build to roll back.
     */
    public boolean rollbackLastBuild() throws IOException {
        File journalFile = new File(directory, JOURNAL_FILE);
        if (!journalFile.isFile()) {
            return false;
        }
        JsonObject journal = readJournal(journalFile);
        for (JsonElement name : journal.getAsJsonArray("created")) {
            Files.deleteIfExists(new File(directory, name.getAsString()).toPath());
        }
        for (JsonElement name : journal.getAsJsonArray("replaced")) {
            File target = new File(directory, name.getAsString());
            File backup = new File(target.getPath() + BACKUP_SUFFIX);
            // When a backup is missing, that file is left as it is and the rollback goes on.
            if (backup.exists()) {
                Files.move(backup.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        File index = new File(directory, INDEX_FILE);
        JsonElement before = journal.get("index");
        // A missing or null value means the directory had no index before the build.
        if (before == null || before.isJsonNull()) {
            Files.deleteIfExists(index.toPath());
        } else {
            Files.writeString(index.toPath(), before.getAsString(), StandardCharsets.UTF_8);
        }
        // The journal is deleted last, so a rollback that fails partway can be run again. Each
        // step above can be repeated.
        Files.delete(journalFile.toPath());
        return true;
    }

    /** A build that is kept: the copies of the files it replaced are not needed any more. */
    private void forgetBuild(JsonObject journal) throws IOException {
        // Only the backups are deleted; the files the build created stay.
        for (JsonElement name : journal.getAsJsonArray("replaced")) {
            Files.deleteIfExists(new File(directory, name.getAsString() + BACKUP_SUFFIX).toPath());
        }
    }

    private JsonArray readIndex() throws IOException {
        File index = new File(directory, INDEX_FILE);
        // No index means an empty repository.
        if (!index.isFile()) {
            return new JsonArray();
        }
        try {
            // The index must be a JSON array; anything else is reported as a bad index.
            return JsonParser.parseString(Files.readString(index.toPath(), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new IOException("Bad package index " + index, e);
        }
    }

    private JsonObject readJournal(File journal) throws IOException {
        try {
            return JsonParser.parseString(Files.readString(journal.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("Bad build journal " + journal, e);
        }
    }

    private void writeJournal(JsonObject journal) throws IOException {
        Files.writeString(new File(directory, JOURNAL_FILE).toPath(), journal.toString(), StandardCharsets.UTF_8);
    }

    private final File directory;
}
