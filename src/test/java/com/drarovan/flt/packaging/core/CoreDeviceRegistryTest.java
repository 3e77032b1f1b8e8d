/*
 * Checks that CoreDeviceRegistry maps device ids to files under a bundle root and knows which ids
 * are registered. It then checks that verifyAllFiles passes only when the device folder holds the
 * registered files and nothing more.
 */
package com.drarovan.flt.packaging.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ScriptErrorHandler;

class CoreDeviceRegistryTest
{
  @Test
  void resolvesKnownIdsAndReportsUnknownFiles(@TempDir Path dir) throws Exception
  {
    ScriptErrorHandler bundle = new ScriptErrorHandler(dir.toFile());
    // Uses File.separator for the expected path, so the comparison holds on every platform.
    assertEquals(new File(dir.toFile(), "devices" + File.separator + "Amp.bwdevice"), CoreDeviceRegistry.resolveFile(CoreDeviceRegistry.ampId, bundle));
    assertTrue(CoreDeviceRegistry.isRegistered(CoreDeviceRegistry.samplerId));
    assertFalse(CoreDeviceRegistry.isRegistered(CoreDeviceRegistry.unregisteredId01));

    // Writes an empty file at every registered path, so each file the registry expects exists.
    for (String path : CoreDeviceRegistry.devicePaths.values())
    {
      Files.createDirectories(dir.resolve(path).getParent());
      Files.writeString(dir.resolve(path), "");
    }
    // With exactly the registered files present, the check returns true.
    assertTrue(CoreDeviceRegistry.verifyAllFiles(bundle));

    // A device file the table does not know is reported (the checks are assertions).
    Files.writeString(dir.resolve("devices/Unknown.bwdevice"), "");
    assertThrows(AssertionError.class, () -> CoreDeviceRegistry.verifyAllFiles(bundle));
  }
}
