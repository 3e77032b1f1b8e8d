/*
 * Turns a string into a java.net.URI; malformed text raises URISyntaxException to the caller.
 */
package com.drarovan.base.io;

import java.net.URI;
import java.net.URISyntaxException;

/** Parses URI strings. */
public final class UriUtil {

    private UriUtil() {
    }

    public static URI parse(String uri) throws URISyntaxException {
        return new URI(uri);
    }
}
