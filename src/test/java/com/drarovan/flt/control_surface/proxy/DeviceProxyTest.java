/*
 * Runs a controller script on the single-thread document executor against one shared static Device
 * and checks what the script's DeviceProxy reports. The script registers observers that call back
 * into seen, and connect points the proxy at the device. Loading preset 1 reports "preset Dark";
 * the observer then sets a category, and the names observer reports "names Bright". That text
 * makes seen queue three device changes. Their three reports count down the latch the test waits
 * on.
 */
package com.drarovan.flt.control_surface.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.device.DeviceInfo;
import com.drarovan.flt.document.core.master.device.Device;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ControllerScript;
import unnamed.DocumentSource;
import unnamed.EventThread;
import unnamed.PluginParameter;
import unnamed.PresetResult;
import unnamed.SamplerResource;

/**
 * A script's device proxy lists the device's presets, loads one into the device, filters them by
 * category and reports the device's preset name, layers, sample and plug-in parameter texts as the device
 * changes them.
 */
public class DeviceProxyTest
{
  /**
   * The fields are static because the script reaches this class through Java.type and can only
   * call its static connect and seen.
   */
  static final EventThread eventThread = DocumentThread.eventThread;
  static final Device device = new Device(new DeviceInfo(UUID.randomUUID(), "Polysynth"));
  /**
   * Observer callbacks add to this list on the document thread, and the test thread reads it after
   * the wait and in its failure messages.
   */
  static final List<String> seen = new CopyOnWriteArrayList<>();
  static final PluginParameter cutoff = new PluginParameter("cutoff", 0.5, "440 Hz");
  /**
   * Counted down once each for "layers true", "param cutoff 1.2 kHz" and "sample kick.wav", the
   * three reports that follow the changes queued by seen.
   */
  static final CountDownLatch done = new CountDownLatch(3);

  public static void connect(DeviceProxy proxy)
  {
    // The target is set through invokeLater, so setTarget runs on the document thread as a later
    // task, after init has returned.
    eventThread.invokeLater(() -> proxy.setTarget(device));
  }

  public static void seen(String text)
  {
    seen.add(text);
    // The three changes are queued only once the filtered names arrive, so each report they cause
    // comes after the preset was loaded and filtered.
    if (text.equals("names Bright"))
    {
      // The test expects a bus count of 2 to make hasLayers report true.
      eventThread.invokeLater(() -> device.getPluginBusCountValue().setValue(2));
      eventThread.invokeLater(() -> cutoff.setValue(0.7, "1.2 kHz"));
      eventThread.invokeLater(() -> device.getSamplerResourceValue().setValue(new SamplerResource("kick.wav")));
    }
    if (text.equals("layers true") || text.equals("param cutoff 1.2 kHz") || text.equals("sample kick.wav"))
    {
      done.countDown();
    }
  }

  @Test
  void scriptLoadsAndFiltersPresetsAndSeesTheDeviceChange(@TempDir Path dir) throws Exception
  {
    // Makes the shared document thread the current event thread for work started from the test
    // thread.
    EventThread.setCurrent(eventThread);
    File bright = Files.createFile(dir.resolve("Bright.bwpreset")).toFile();
    File dark = Files.createFile(dir.resolve("Dark.bwpreset")).toFile();
    // Bright is added before Dark, so loadPreset(1) in the script picks Dark.
    device.getPresets().add(new PresetResult("Bright", bright, "Keys", "Ann"));
    device.getPresets().add(new PresetResult("Dark", dark, "Pads", "Bob"));
    device.addParameter(cutoff);
    Path file = dir.resolve("Device.control.js");
    // The script's loaded flag stops a second loadPreset when the names observer reports the full
    // list again.
    Files.writeString(file, String.join("\n",
        "loadAPI(2);",
        "var Test = Java.type('com.drarovan.flt.control_surface.proxy.DeviceProxyTest');",
        "var loaded = false;",
        "function init() {",
        "  var device = new (Java.type('com.drarovan.flt.control_surface.proxy.DeviceProxy'))(host);",
        "  device.addPresetNamesObserver(function (names) {",
        "    var text = Java.from(names).join(',');",
        "    Test.seen('names ' + text);",
        "    if (text == 'Bright,Dark' && !loaded) { loaded = true; device.loadPreset(1); }",
        "  });",
        "  device.presetName().addValueObserver(function (name) {",
        "    Test.seen('preset ' + name);",
        "    if (name == 'Dark') device.setPresetCategory(1);",
        "  });",
        "  device.hasLayers().addValueObserver(function (on) { Test.seen('layers ' + on); });",
        "  device.sampleName().addValueObserver(function (path) { Test.seen('sample ' + path); });",
        "  device.addDirectParameterValueDisplayObserver(8, function (id, text) { Test.seen('param ' + id + ' ' + text); })",
        "    .setObservedParameterIds(['cutoff']);",
        "  Test.connect(device);",
        "}"));
    ControllerScript script = new ControllerScript(new DocumentSource(file.toFile()));
    script.defineController("Acme", "Device", "1.0", "d5", "me");
    ControlSurface surface = new ControlSurface(script, eventThread);
    surface.start();
    // If the latch times out, the texts seen so far become the failure message.
    assertTrue(done.await(20, TimeUnit.SECONDS), seen.toString());
    surface.stop();

    assertEquals("Dark", device.getSelectedPreset().getName());
    assertEquals("Pads", device.getSelectedPreset().getCategory());
    assertTrue(seen.containsAll(List.of("names Bright,Dark", "preset Dark", "names Bright", "layers true",
        "param cutoff 440 Hz", "param cutoff 1.2 kHz", "sample kick.wav")), seen.toString());
    // The category is set only from the "preset Dark" report, so the filtered names must come
    // later.
    assertTrue(seen.indexOf("preset Dark") < seen.indexOf("names Bright"), seen.toString());
  }
}
