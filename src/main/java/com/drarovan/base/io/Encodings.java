package com.drarovan.base.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Character encodings the program reads and writes its text files in. */
public final class Encodings {
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
