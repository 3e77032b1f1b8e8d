/*
 * Tests a preferences loader that reads key=value text into a Preferences object. Readable values
 * must replace the defaults, unreadable ones must fall back, and save must write back to the
 * loaded file so that a second load sees the change. Separate tests cover the exception types for
 * a missing file and a malformed one, how the analysis cache remembers where to move from, and how
 * controller mapping rows are parsed and looked up.
 */
package com.drarovan.flt.prefs;

import static org.junit.jupiter.api.Assertions.*;

import com.drarovan.base.serial.SerializationException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreferencesLoaderTest {
   @TempDir
   Path dir;

   @Test
   void loadedValuesOverrideDefaultsAndSaveBackToTheirFile() throws Exception {
      File file = dir.resolve("main.prefs").toFile();
      // Valid values are mixed with unreadable ones, an unknown enum name and a non-numeric thread
      // count, so a single load goes through both paths.
      Files.writeString(file.toPath(), "language=de_DE\nrecording.bit-depth=16\ntransport.pre-roll=TWO_BARS\n"
            + "meters.mode=NO_SUCH_MODE\nanalysis.threads=x\nengine.option=external\n");
      Preferences p = (Preferences) PreferencesLoader.getInstance().load(file);
      assertEquals("de_DE", p.getLanguage());
      assertEquals(16, p.getPreferences().getBitDepth());
      assertEquals(PreRollMode.TWO_BARS, p.getPreferences().getPreRoll());
      // unreadable values fall back to the default
      assertEquals(MeterMode.PEAK_RMS, p.getPreferences().getMeterMode());
      // The assertion does not pin the default thread count; it only requires that "x" left a
      // positive value.
      assertTrue(p.getAnalysisSettings().getThreadCount() >= 1);
      assertEquals(StartupAction.NEW_PROJECT, p.getSettingsValue().getStartupAction());
      assertNull(p.getAudioSection().getDeviceSetting());
      assertNull(p.getAudioSettings().getActiveDevice());

      // The engine option comes from the loaded file, so "external" must select the external
      // engine without disabling it.
      EngineConnection engine = EngineConnection.create(p, "e32", "e64");
      engine.setEngineOption(p.getEngineSection().getOption());
      assertTrue(engine.usesExternalEngine());
      assertFalse(engine.isEngineDisabled());

      // initialize runs before any path is read; after it the data directory is expected to be
      // non-empty.
      p.initialize();
      assertFalse(p.getPaths().getDataDirectory().isEmpty());
      // An empty locale code must survive a save and reload as empty rather than being replaced.
      // save takes no path, so it writes to the file the preferences came from.
      p.setLocaleCode("");
      p.save();
      Preferences again = (Preferences) PreferencesLoader.getInstance().load(file);
      assertEquals("", again.getLanguage());
      assertEquals(p.getPaths().getDocumentDirectory(), again.getPaths().getDocumentDirectory());
   }

   @Test
   void missingFileIsAnIoErrorAndMalformedOneASerializationError() throws Exception {
      assertThrows(IOException.class,
            () -> PreferencesLoader.getInstance().load(dir.resolve("none.prefs").toFile()));
      File bad = dir.resolve("bad.prefs").toFile();
      // Written as a backslash, u and only two hex digits, this truncated escape must fail as a
      // serialization error, unlike the missing file above, which is an I/O error.
      Files.writeString(bad.toPath(), "language=\\u12\n");
      assertThrows(SerializationException.class, () -> PreferencesLoader.getInstance().load(bad));
   }

   @Test
   void movingTheAnalysisCacheRemembersTheFirstOldLocation() {
      AudioAnalysisSettings settings = Preferences.createDefault().getAnalysisSettings();
      settings.setCacheLocation("/a");
      // Moving from /a to /b records /a as the place to move the cache from.
      settings.setCacheLocation("/b");
      assertEquals("/b", settings.getCacheLocation());
      assertEquals("/a", settings.getPreviousCacheLocation());
      // a second move before the first was carried out keeps the oldest location to move from
      settings.setCacheLocation("/c");
      assertEquals("/a", settings.getPreviousCacheLocation());
   }

   @Test
   void controllerMappingsAreFoundByControlAndDamagedRowsSkipped() throws Exception {
      File file = dir.resolve("c.prefs").toFile();
      // Row 1 has the non-numeric first field "x" and is dropped, so rows 0 and 2 remain. Row 2 is
      // then found by its first three fields 1, 10 and 0, while 2, 10, 0 matches no row.
      Files.writeString(file.toPath(), "controller.control.0=1|7|0|3|Volume\ncontroller.control.1=x|1|0|4|Bad\n"
            + "controller.control.2=1|10|0|5|Pan\ncontroller.parameter.0=p1|2|Cutoff|0.5|true|false\n");
      ControllerSettings c = ((Preferences) PreferencesLoader.getInstance().load(file)).getControllerSettings();
      assertEquals(2, c.getMappings().size());
      assertEquals("Pan", c.findMapping(1, 10, 0).getName());
      assertNull(c.findMapping(2, 10, 0));
      assertEquals(2, c.findParameter("p1").getIndex());
      assertNull(c.findParameter("p2"));
   }
}
