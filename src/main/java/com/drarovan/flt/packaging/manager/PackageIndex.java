package com.drarovan.flt.packaging.manager;

import com.drarovan.base.io.IoUtils;
import com.drarovan.flt.packaging.core.PackageFile;
import com.drarovan.flt.packaging.core.PackageInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.DocumentSource;

/**
 * The files of the installed packages: which package a file belongs to, and the device files,
 * which a package names by the device's id ("presets/&lt;uuid&gt;.bwdevice").
 */
public final class PackageIndex {

    PackageIndex(List<PackageFile> installed) {
        // The list is kept as given; findByFile searches it in this order.
        this.installed = installed;
        for (PackageFile pkg : installed) {
            for (PackageInfo.FileEntry entry : pkg.getInfo().getFiles()) {
                String base = IoUtils.getBaseName(entry.getPath());
                // Only entries whose base name parses as a UUID are indexed. When two entries
                // share an id, the later one replaces the earlier.
                try {
                    devices.put(UUID.fromString(base), new File(pkg.getFile(), entry.getPath()));
                } catch (IllegalArgumentException notAnId) {
                    // Only files named by an id are found by id.
                }
            }
        }
    }

    /** The installed package holding the file, or null. */
    public PackageFile findByFile(File file) {
        File absolute = file.getAbsoluteFile();
        for (PackageFile pkg : installed) {
            // Both sides are made absolute so that a relative file still matches. The first
            // package whose folder contains the file wins.
            if (IoUtils.isParentOf(pkg.getFile().getAbsoluteFile(), absolute)) {
                return pkg;
            }
        }
        return null;
    }

    /** The installed file of the device with this id, or null. */
    public DocumentSource findLocation(UUID id) {
        File file = devices.get(id);
        return file == null ? null : new DocumentSource(file);
    }

    private final List<PackageFile> installed;
    private final Map<UUID, File> devices = new HashMap<>();
}
