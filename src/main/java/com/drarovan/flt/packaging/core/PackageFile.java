package com.drarovan.flt.packaging.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * A built package: one zip file holding its info (package.json, first) and its content files
 * under their paths ("samples/kick.wav"); or an installed one, the same unpacked into a folder.
 */
public final class PackageFile {

    public static final String EXTENSION = ".bwpack";

    /** Packs the folder's content, as the info lists it, into the target file. */
    public static PackageFile build(File folder, PackageInfo info, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target); ZipOutputStream zip = new ZipOutputStream(out)) {
            // The info entry is written first, ahead of any content entry.
            zip.putNextEntry(new ZipEntry(PackageInfo.FILE_NAME));
            zip.write(info.toJson().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            for (PackageInfo.FileEntry entry : info.getFiles()) {
                // Entry paths are the info's paths, which scan builds with "/" separators, e.g.
                // "samples/drums/kick.wav".
                zip.putNextEntry(new ZipEntry(entry.getPath()));
                // If a listed file is missing from the folder, the build fails with an IOException
                // after the target file has been opened.
                Files.copy(new File(folder, entry.getPath()).toPath(), zip);
                zip.closeEntry();
            }
        }
        return new PackageFile(target, info);
    }

    public static PackageFile open(File file) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry(PackageInfo.FILE_NAME);
            if (entry == null) {
                throw new IOException("Not a package: " + file);
            }
            // Only the info is read here; the files it lists are not compared with the zip's
            // entries.
            String json = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
            return new PackageFile(file, PackageInfo.fromJson(json, file));
        }
    }

    /** An installed package: a folder holding its info and its content, as extractTo leaves it. */
    public static PackageFile installed(File folder) throws IOException {
        File definition = new File(folder, PackageInfo.FILE_NAME);
        return new PackageFile(folder, PackageInfo.fromJson(Files.readString(definition.toPath(), StandardCharsets.UTF_8), definition));
    }

    /** Unpacks this package's info and content files into the folder and returns the installed package. */
    public PackageFile extractTo(File folder) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            for (PackageInfo.FileEntry entry : info.getFiles()) {
                extract(zip, entry.getPath(), folder);
            }
            // The info is unpacked last, so a folder holding package.json already has every
            // content file it lists.
            extract(zip, PackageInfo.FILE_NAME, folder);
        }
        return installed(folder);
    }

    private static void extract(ZipFile zip, String path, File folder) throws IOException {
        ZipEntry entry = zip.getEntry(path);
        if (entry == null) {
            throw new IOException("Missing " + path + " in " + zip.getName());
        }
        File target = new File(folder, path);
        // Canonical paths resolve ".." and links, so "../x" is refused before anything is written.
        // The separator is appended so that a sibling folder is refused as well: "/p/packs2/x"
        // begins with "/p/packs" but not with "/p/packs/".
        if (!target.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
            throw new IOException("Path outside the package folder: " + path + " in " + zip.getName());
        }
        // Creates folders such as "samples/drums" as needed.
        target.getParentFile().mkdirs();
        try (InputStream in = zip.getInputStream(entry)) {
            // Existing files are replaced, so unpacking again over an installed package overwrites
            // it.
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private PackageFile(File file, PackageInfo info) {
        this.file = file;
        this.info = info;
    }

    public File getFile() {
        return file;
    }

    public PackageInfo getInfo() {
        return info;
    }

    private final File file;
    private final PackageInfo info;
}
