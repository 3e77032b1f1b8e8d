/*
 * Downloads the repository's JSON index and the package files it names. getPackageIds parses the
 * index into ids in index order and refreshes an id-to-file-name map under the object's lock;
 * fetch reads that map, so it can only find packages listed by the last successful getPackageIds.
 * Malformed JSON, a non-array index or a missing field becomes an IOException.
 */
package com.drarovan.flt.packaging.manager;

import com.drarovan.flt.packaging.core.PackageId;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A repository served over HTTP (or any URL): the index at "&lt;location&gt;/packages.json" and the
 * package files beside it, laid out as a DirectoryPackageSource lays out a directory.
 */
public class RemoteRepositorySource implements RepositorySource {

    public RemoteRepositorySource(String location) {
        this.location = location.endsWith("/") ? location.substring(0, location.length() - 1) : location;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public List<PackageId> getPackageIds() throws IOException {
        JsonArray index;
        try (InputStream in = open(DirectoryPackageSource.INDEX_FILE)) {
            index = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new IOException("Bad package index at " + location, e);
        }
        List<PackageId> ids = new ArrayList<>();
        Map<PackageId, String> files = new HashMap<>();
        try {
            for (JsonElement element : index) {
                JsonObject entry = element.getAsJsonObject();
                PackageId id = new PackageId(entry.get("vendor").getAsString(), entry.get("name").getAsString(),
                        entry.get("version").getAsInt());
                ids.add(id);
                // With duplicate ids, the id is listed twice and the later entry's file name wins.
                files.put(id, entry.get("file").getAsString());
            }
        } catch (RuntimeException e) {
            throw new IOException("Bad package index at " + location, e);
        }
        // The map is swapped in only after the whole index parsed, so a bad index keeps the
        // previous file names.
        synchronized (this) {
            fileNames = files;
        }
        return ids;
    }

    @Override
    public void fetch(PackageId id, File target) throws IOException {
        String name;
        synchronized (this) {
            name = fileNames.get(id);
        }
        // Also reached when getPackageIds has not yet succeeded, since the map starts empty.
        if (name == null) {
            throw new IOException(id + " is not in the repository at " + location);
        }
        try (InputStream in = open(name)) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private InputStream open(String fileName) throws IOException {
        try {
            URI base = new URI(location + "/");
            URL url = base.resolve(new URI(null, null, fileName, null)).toURL();
            return url.openStream();
        } catch (URISyntaxException | IllegalArgumentException e) {
            throw new IOException("Bad repository location " + location, e);
        }
    }

    private final String location;
    private Map<PackageId, String> fileNames = new HashMap<>();
}
