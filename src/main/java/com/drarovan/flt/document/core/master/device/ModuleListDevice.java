/*
 * A container device whose entries are DeviceModule objects, with a stereo input, a scalar "Pitch"
 * input, a note input and a stereo output. create is the entry point: it constructs the device,
 * sets it up, completes initialization and asserts that the result is valid. The container's entry
 * hooks send new entries to createNewModule and loaded entries to createModule. Defaults and
 * preset references come from ModuleDefaults and ModulePreset, and path lookups go to the host.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.serial.InvalidDocumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DefaultsProvider;
import unnamed.DeviceCategory;
import unnamed.DocumentNode;
import unnamed.GroupMember;
import unnamed.Label;
import unnamed.LoadContext;
import unnamed.MemberGroup;
import unnamed.ModuleData;
import unnamed.ModuleDefaults;
import unnamed.ModulePreset;
import unnamed.NotePort;
import unnamed.Port;
import unnamed.PresetReference;
import unnamed.PresetSource;
import unnamed.SignalType;
import unnamed.StaticLabel;

public class ModuleListDevice extends ContainerDevice {

  /**
   * The constructor is protected, so instances come from this method. initializeDevice must run
   * before completeInitialization.
   */
  public static ModuleListDevice create() {
    ModuleListDevice device = new ModuleListDevice();
    device.initializeDevice();
    device.completeInitialization();
    assert Asserts.check(device.isValid());
    return device;
  }

  protected ModuleListDevice() {
  }

  /**
   * Device setup has to finish before the ports are initialized. The method is final so subclasses
   * cannot change that order.
   */
  protected final void initializeDevice() {
    super.setUpDevice();
    initializePorts();
  }

  protected ModuleDefaults createDefaults() {
    return ModuleDefaults.create();
  }

  @Override
  public DeviceCategory getDeviceCategory() {
    return DeviceCategory.MODULE;
  }

  @Override
  public void resolvePath(final String[] path, final PathCallback callback) {
    // The host resolves the path; the adapter ties the callback to this device.
    getHost().resolvePath(path, new PathCallbackAdapter(this, callback));
  }

  public ModulePreset createPreset(final PresetSource source) {
    return ModulePreset.create(this, source);
  }

  protected DeviceModule createModule(final DocumentNode node, final LoadContext context)
      throws InvalidDocumentException {
    // The node is read as ModuleData; an invalid document surfaces as InvalidDocumentException to
    // the loadEntry caller.
    return DeviceModule.load((ModuleData) node.read(ModuleData.class), context);
  }

  @Override
  public List getGroups() {
    // Each call builds a new group containing only this device and returns it in an immutable
    // single-element list.
    MemberGroup group;
    group = MemberGroup.create();
    group.add((GroupMember) this);
    return Collections.singletonList(group);
  }

  @Override
  protected void definePorts() {
    // Ports are added in this order: stereo input, Pitch scalar input, note input, stereo output.
    addInput(Port.input(SignalType.STEREO));
    addInput(Port.namedInput("Pitch", SignalType.SCALAR));
    addInput(NotePort.create());
    addOutput(Port.output(SignalType.STEREO));
  }


  /**
   * Example: for modules [a, b, c] this returns c; with no modules it returns null.
   */
  public DeviceModule getLastModule() {
    List modules = this.getModules();
    return !modules.isEmpty() ? (DeviceModule) modules.get(modules.size() - 1) : null;
  }

  public List getModules() {
    // Returns a new list on every call, so changing it does not alter the container's own entries.
    // The module getters cast its elements to DeviceModule.
    return new ArrayList(this.getEntries());
  }

  @Override
  public Label getDisplayName() {
    return new StaticLabel("Modules");
  }

  protected DeviceModule createNewModule() {
    return DeviceModule.create("New Module");
  }

  /**
   * Example: for modules [a, b, c], b gives a. The first module (index 0) and a module not in the
   * list (index -1) both give null.
   */
  public DeviceModule getPreviousModule(final DeviceModule module) {
    List modules = this.getModules();
    int index = modules.indexOf(module);
    return index > 0 ? (DeviceModule) modules.get(index - 1) : null;
  }

  @Override
  protected ContainerEntry createEntry() {
    return this.createNewModule();
  }

  @Override
  protected ContainerEntry loadEntry(final DocumentNode node, final LoadContext context)
      throws InvalidDocumentException {
    return this.createModule(node, context);
  }

  @Override
  protected DefaultsProvider createDefaultsProvider() {
    return this.createDefaults();
  }

  @Override
  public PresetReference createPresetReference(final PresetSource source) {
    return this.createPreset(source);
  }
}
