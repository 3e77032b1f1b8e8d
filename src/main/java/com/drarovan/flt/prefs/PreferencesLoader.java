package com.drarovan.flt.prefs;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.SerializationException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a preferences file (".prefs": one "name=value" a line). A missing or unreadable file is an
 * IOException, a malformed one a SerializationException. The preferences read save back to the
 * file they came from.
 */
public class PreferencesLoader {
   /**
    * One shared loader. It has no other fields, so any caller can use the same instance.
    */
   private static final PreferencesLoader INSTANCE = new PreferencesLoader();

   public static PreferencesLoader getInstance() {
      return INSTANCE;
   }

   public Object load(File file) throws IOException, SerializationException {
      final Properties values = new Properties();
      try (InputStream in = new FileInputStream(file)) {
         values.load(in);
      } catch (IllegalArgumentException e) {
         throw new InvalidDocumentException("Malformed preferences file " + file, e);
      }
      // The file goes with the values so that the preferences save back to where they were read
      // from.
      return new Preferences(values, file);
   }
}
