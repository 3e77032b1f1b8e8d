package com.drarovan.flt.packaging.manager;

import com.drarovan.flt.packaging.core.PackageInfo;

import java.io.File;

/**
 * The layout of an installed packs directory ("Installed Drarovan Packs/1.0"): one folder per
 * installed package, holding its package.json and its content folders.
 */
public final class PackDirectories {

    /** True when the directory holds at least one installed package. */
    public static boolean containsPack(File directory) {
        // listFiles gives null for a missing or unreadable directory; that counts as holding no
        // package.
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (isPackage(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean isPackage(File folder) {
        // A folder counts only with the info file inside it as a regular file. Plain files are
        // never packages.
        return folder.isDirectory() && new File(folder, PackageInfo.FILE_NAME).isFile();
    }

    private PackDirectories() {
    }
}
