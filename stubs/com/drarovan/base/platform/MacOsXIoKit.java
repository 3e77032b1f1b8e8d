/*
 * Stand-in for the program's reader of the macOS I/O Kit registry (a host API, present only on
 * macOS). Only the member the program calls. The program reads it only when running on a Mac; on
 * any other host there is no I/O Kit registry, so the property is absent and the call gives null,
 * as the real reader does for a missing property.
 */
package com.drarovan.base.platform;

public final class MacOsXIoKit {

    private MacOsXIoKit() {
    }

    public static String readRegistryStringValue(String propertyName) {
        return null;
    }
}
