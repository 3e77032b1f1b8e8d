package com.drarovan.flt.document_view_settings;

import com.drarovan.flt.document.core.iface.Document;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import unnamed.PanelViewState;
import unnamed.SettingsStore;

/**
 * How a document is shown (its windows' layout and panels), kept apart from the document in a
 * settings file beside its project file, so that opening a project shows it as it was left.
 */
public class DocumentViewSettings implements SettingsStore {
   private final Properties values;

   private final File file;
   private final PanelViewState panelState = new PanelViewState(this);

   private DocumentViewSettings(final Properties values, final File file) {
      this.values = values;
      this.file = file;
   }

   /** The settings of a document shown for the first time. */
   public static DocumentViewSettings createDefault() {
      // With no file, flush keeps the values in memory only.
      return new DocumentViewSettings(new Properties(), null);
   }

   /** The settings saved for the document, or the default ones if none were saved (or they cannot be read). */
   public static DocumentViewSettings forProject(final Document document) {
      final File file = getSettingsFile(document);
      final Properties values = new Properties();
      // With no saved settings the values start empty but stay tied to the file, so flush creates
      // it.
      if (file != null && file.isFile()) {
         try (InputStream in = new FileInputStream(file)) {
            values.load(in);
         } catch (IOException e) {
            // An unreadable file gives defaults with no file, so flush never overwrites it.
            return createDefault();
         }
      }
      return new DocumentViewSettings(values, file);
   }

   /** The file the document's view settings are kept in, beside its project file; null while it was never saved. */
   public static File getSettingsFile(final Document document) {
      final String path = document.getFilePath();
      // An empty path marks a document that was never saved.
      if (path.isEmpty())
         return null;
      // The file is always named "view-settings", so projects in the same folder share one file.
      return new File(new File(path).getAbsoluteFile().getParentFile(), "view-settings");
   }

   /**
    * The state of the document's panels, kept in these settings.
    */
   public PanelViewState getPanelState() {
      return panelState;
   }

   @Override
   public String get(final String key) {
      // Null for a key with no value.
      return values.getProperty(key);
   }

   @Override
   public void put(final String key, final String value) {
      // A null value removes the key, since Properties cannot hold null.
      if (value == null)
         values.remove(key);
      else
         values.setProperty(key, value);
   }

   /**
    * Writes the settings to the file beside the project; settings of an unsaved project stay in
    * memory.
    */
   @Override
   public void flush() {
      // Settings of an unsaved document are kept only until the document is closed.
      if (file == null)
         return;
      // Opening the stream empties the file, so a failed write can leave it empty or cut short.
      try (OutputStream out = new FileOutputStream(file)) {
         values.store(out, null);
      } catch (IOException e) {
         // A write failure is only logged; the values stay in memory.
         System.err.println("Could not write " + file + ": " + e.getMessage());
      }
   }
}
