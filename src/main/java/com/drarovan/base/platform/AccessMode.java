/*
 * Two access levels for a resource: read-only, or read and write.
 */
package com.drarovan.base.platform;

public enum AccessMode {
    READ_ONLY,
    READ_WRITE,
}
