package com.drarovan.flt.library.metadata;

/**
 * The kind of a file the library knows, by its id ("application/x-bwproject"). The program's
 * documents are named for their extension.
 */
public final class MimeType {

    public static MimeType forDocumentExtension(String extension) {
        // The extension is used as given: "song" gives "application/x-song"; case is not changed.
        return new MimeType("application/x-" + extension);
    }

    public MimeType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Ids are compared case-sensitively, so hashCode uses the id too.
        return o instanceof MimeType && ((MimeType) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }

    private final String id;
}
