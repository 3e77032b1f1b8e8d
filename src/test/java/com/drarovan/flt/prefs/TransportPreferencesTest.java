/*
 * Checks that Preferences hands out one shared transport section. A pre-roll set through that
 * section must notify the section's own property listener and update the main preferences. Each
 * change must also reach the change handler as its file key, in the order the changes were made.
 */
package com.drarovan.flt.prefs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TransportPreferencesTest {
   @Test
   void preRollSetThroughTheTransportSectionIsObservedAndStored() {
      Preferences p = Preferences.createDefault();
      List<Object> keys = new ArrayList<>();
      p.setChangeHandler(keys::add);
      TransportPreferences transport = p.getTransportPreferences();
      assertSame(transport, p.getTransportPreferences());
      List<Object> seen = new ArrayList<>();
      transport.preRoll().addListener(e -> seen.add(transport.preRoll().getValue()));
      // Name lookup must ignore case, because "two_bars" finds TWO_BARS, and it must return null
      // for an unknown name.
      assertEquals(PreRollMode.TWO_BARS, PreRollMode.fromString("two_bars"));
      assertNull(PreRollMode.fromString("three"));
      transport.setPreRoll(PreRollMode.TWO_BARS);
      assertEquals(List.of(PreRollMode.TWO_BARS), seen);
      assertEquals(PreRollMode.TWO_BARS, p.getPreferences().getPreRoll());
      transport.metronomeAudibleDuringPreRoll().setBoolValue(false);
      assertEquals(List.of("transport.pre-roll", "transport.metronome-pre-roll"), keys);
   }
}
