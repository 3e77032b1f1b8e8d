package com.drarovan.base.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes primitive values to a stream, big-endian. */
public class StreamUtil {

    public static void writeFloat(OutputStream stream, float value) throws IOException {
        // Four bytes, e.g. 1.0f as 3F 80 00 00; stream stays open.
        new DataOutputStream(stream).writeFloat(value);
    }
}
