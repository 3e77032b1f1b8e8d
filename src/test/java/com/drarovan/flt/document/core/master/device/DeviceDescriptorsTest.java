/*
 * Checks three kinds of device descriptor. A drum machine device answers the drum pad property,
 * and a child parameter display event reaches its display listeners. A long property adapter gives
 * the owner's hook the old value before its listener hears the new one, and stays silent for an
 * unchanged value. The settings object type lists its pages in order and makes new objects.
 */
package com.drarovan.flt.document.core.master.device;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.flt.device.DeviceInfo;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import unnamed.DeviceParameter;
import unnamed.ParameterBinding;
import unnamed.Event;
import unnamed.ParameterDisplayChange;

class DeviceDescriptorsTest {

  @Test
  void functionsAndEventsReachTheDevice() {
    // A device built with the drum machine id is what makes HasDrumPadsProperty evaluate to TRUE.
    final Device device = new Device(new DeviceInfo(CoreDeviceRegistry.drumMachineId, "Drum Machine"));
    final List<ParameterDisplayChange> changes = new ArrayList<>();
    device.addParameterDisplayListener(changes::add);
    assertEquals(Boolean.TRUE, new HasDrumPadsProperty().evaluate(device, List.of()));

    // Only getId and getDisplayedValue return values; the other methods of this parameter do
    // nothing or return null.
    final DeviceParameter parameter = new DeviceParameter() {
      @Override
      public ParameterBinding findBinding(final String userName, final String sessionId) {
        return null;
      }

      @Override
      public void setIndex(final int index) {
      }

      @Override
      public void setLabel(final String label) {
      }

      @Override
      public String getId() {
        return "gain";
      }

      @Override
      public String getDisplayedValue() {
        return "-6.0 dB";
      }
    };
    // The arguments are the parameter and then the text, and both come back unchanged in the
    // single change recorded.
    new ChildParameterDisplayEvent().evaluate(device, List.of(parameter, "-6.0 dB"));
    assertEquals(1, changes.size());
    assertSame(parameter, changes.get(0).getParameter());
    assertEquals("-6.0 dB", changes.get(0).getText());
  }

  @Test
  void settingAFieldNotifiesItsListenerWithTheNewValueAfterTheHookGotTheOld() {
    // Starts at -1, so reading 0 afterwards shows that the hook ran and got the default old value.
    final long[] old = {-1};
    final PropertyOwner owner = new PropertyOwner() {
      @Override
      protected void onYChanged(final long oldValue) {
        old[0] = oldValue;
      }
    };
    final LongPropertyAdapter y = new LongPropertyAdapter();
    final List<Event> events = new ArrayList<>();
    y.addListener(owner, event -> events.add((Event) event));

    y.setValue(owner, 7);
    assertEquals(0, old[0]);
    assertEquals(1, events.size());
    assertEquals(7L, events.get(0).getNewValue());
    assertEquals(y.getHandle(owner), events.get(0).getSource());

    // setRawValue stores 9 without notifying anyone, so the setValue(9) after it finds no change
    // and the event count stays at 1.
    y.setRawValue(owner, 9);
    y.setValue(owner, 9);
    assertEquals(9, y.getValue(owner));
    assertEquals(1, events.size());
  }

  @Test
  void objectTypesDeclareTheirPagesInOrderAndMakeTheirObjects() {
    final ComponentSettingsDevice settings = new ComponentSettingsDevice();
    settings.initProperties();
    // The five pages fill indexes 1 to 5 of the properties list in this order; index 0 holds some
    // other property.
    assertEquals(List.of(settings.getSettingsPage(), settings.getPluginPage(), settings.getModulePage(),
        settings.getMacroPage(), settings.getRoutingPage()), settings.getProperties().subList(1, 6));
    assertInstanceOf(DeviceSpec.class, settings.newInstance());
    assertSame(DeviceSpec.getDefault(), settings.getDefaultObject());
    assertInstanceOf(ChainSpec.class, new PluginOutputChainPreset().newInstance());
  }
}
