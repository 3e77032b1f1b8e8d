package com.drarovan.flt.packaging.core;

import java.util.Arrays;
import java.util.List;

/** The kinds of content packages hold. */
public final class PackageTypes {

    /** Every content type, in folder order. */
    public static List<ContentType> defaultTypes() {
        // Each call gives a fixed-size list over a new array: set works, while add and remove
        // throw.
        return Arrays.asList(ContentType.values());
    }

    private PackageTypes() {
    }
}
