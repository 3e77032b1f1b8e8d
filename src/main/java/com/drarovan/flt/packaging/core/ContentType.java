package com.drarovan.flt.packaging.core;

/** The kinds of content a package holds, each in its own folder (as installed packs keep them). */
public enum ContentType {
    SAMPLES("samples"),
    CLIPS("clips"),
    PRESETS("presets"),
    /**
     * Constant names differ from folder names: package.json stores MULTI_SAMPLES, while the folder
     * is named "multi-samples".
     */
    MULTI_SAMPLES("multi-samples");

    ContentType(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    /** The type kept in a folder of that name, or null. */
    public static ContentType forFolder(String name) {
        for (ContentType type : values()) {
            // Exact, case-sensitive match. An unknown name, or null, gives null.
            if (type.folderName.equals(name)) {
                return type;
            }
        }
        return null;
    }

    private final String folderName;
}
