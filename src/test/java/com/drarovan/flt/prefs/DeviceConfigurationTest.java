/*
 * Checks that Preferences builds the note device configuration from flat property rows. Port rows
 * split on "|"; a damaged row is dropped and the rest are kept. It also checks that a value set to
 * what it already holds notifies nobody, and that a changed one reaches the change handler and
 * then each listener.
 */
package com.drarovan.flt.prefs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;

class DeviceConfigurationTest {
   @Test
   void portsAreReadFromTheDeviceRowsSkippingDamagedOnes() {
      Properties values = new Properties();
      values.setProperty("devices.note.device", "dev1");
      // The test expects this options value to turn option 2 on and option 0 off.
      values.setProperty("devices.note.options", "4");
      values.setProperty("devices.note.port.0", "a|false|Keys|2|0100");
      // The fourth field is "x" where the other rows have a digit; this row is the one dropped,
      // which leaves ports a and c.
      values.setProperty("devices.note.port.1", "b|true|Pads|x|01");
      values.setProperty("devices.note.port.2", "c|true|Drums|1|ff");
      values.setProperty("devices.note.default-port", "Default|1|01");
      Preferences p = new Preferences(values, null);

      // No audio rows are set, so there is no audio configuration at all.
      assertNull(p.getDeviceSettings().getAudioConfiguration());
      DeviceConfiguration note = p.getDeviceSettings().getNoteConfiguration();
      assertEquals("dev1", note.getDevice().getId());
      assertTrue(note.isOptionEnabled(2));
      assertFalse(note.isOptionEnabled(0));
      assertEquals(2, note.getPorts().size());
      // the first enabled port, not the first port
      assertEquals("c", note.getPrimaryPort().getId());
      // Each pair of hex digits gives one byte of the mask: "0100" gives {1, 0} and "ff" gives
      // {0xff}.
      assertArrayEquals(new byte[] {1, 0}, note.findNotePort("a").getChannelMask());
      assertArrayEquals(new byte[] {(byte) 0xff}, note.getPrimaryPort().getChannelMask());
      assertNull(note.findAudioPort("b"));
      // No keyboard port key is set, so the result is null.
      assertNull(note.getKeyboardPort());
      assertEquals("Default", note.getDefaultPort().getName());
   }

   @Test
   void everyListenerHearsAChangedValueOnceAndAnUnchangedOneNever() {
      Preferences p = Preferences.createDefault();
      List<String> heard = new ArrayList<>();
      p.setChangeHandler(heard::add);
      p.addListener(key -> heard.add("listener " + key));
      p.getUserNameValue().setValue("ann");
      // The same value again changes nothing, so nothing is added to the list.
      p.getUserNameValue().setValue("ann");
      // The change handler hears the key before the listener does.
      assertEquals(List.of("user.name", "listener user.name"), heard);
   }
}
