/*
 * Stand-in for the program's reader of the Windows registry (a Win32 host API, not present off
 * Windows). Only the member the program calls. The program reads the registry only when running
 * on Windows; on any other host there is no registry, so every value is absent and the call gives
 * null, as the real reader does for a missing key or value.
 */
package com.drarovan.base.platform;

public final class WindowsRegistry {
    private WindowsRegistry() {
    }

    public static String readRegistryStringValue(int rootKey, String key, String valueName) {
        return null;
    }
}
