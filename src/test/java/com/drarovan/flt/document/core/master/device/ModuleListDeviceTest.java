/*
 * Checks that a ModuleListDevice loads one module per child node of a document node, in order. It
 * also checks that its module navigation methods agree with that order. A load with a child that
 * holds no module throws and leaves the earlier modules in place.
 */
package com.drarovan.flt.document.core.master.device;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.serial.InvalidDocumentException;
import java.util.List;
import org.junit.jupiter.api.Test;
import unnamed.DocumentNode;
import unnamed.LoadContext;
import unnamed.ModuleData;

class ModuleListDeviceTest {

  /**
   * Builds a root node with null content and one child node per given content.
   */
  private static DocumentNode node(Object... contents) {
    DocumentNode node = new DocumentNode(null);
    for (Object content : contents) node.addChild(new DocumentNode(content));
    return node;
  }

  @Test
  void loadsItsModulesFromTheChildNodesInOrder() throws InvalidDocumentException {
    ModuleListDevice device = ModuleListDevice.create();
    // A new device already has three inputs before anything is loaded.
    assertEquals(3, device.getInputs().size());
    device.load(node(new ModuleData("Filter"), new ModuleData("Delay")), new LoadContext());

    List modules = device.getModules();
    assertEquals("[Filter, Delay]", modules.toString());
    assertSame(modules.get(1), device.getLastModule());
    assertSame(modules.get(0), device.getPreviousModule((DeviceModule) modules.get(1)));
    // The first module has no previous module, so the result is null.
    assertNull(device.getPreviousModule((DeviceModule) modules.get(0)));

    // addEntry appends a module with the default name "New Module".
    device.addEntry();
    assertEquals("New Module", device.getLastModule().getName());
  }

  @Test
  void aNodeThatHoldsNoModuleFailsTheLoadAndKeepsTheModules() throws InvalidDocumentException {
    ModuleListDevice device = ModuleListDevice.create();
    assertNull(device.getLastModule());
    device.load(node(new ModuleData("Filter")), new LoadContext());
    // The child holding a String makes the load fail, even though the valid "Delay" comes before
    // it.
    assertThrows(InvalidDocumentException.class,
        () -> device.load(node(new ModuleData("Delay"), "not a module"), new LoadContext()));
    // "Delay" was not added, so the failed load left the list exactly as the previous load set it.
    assertEquals("[Filter]", device.getModules().toString());
  }
}
