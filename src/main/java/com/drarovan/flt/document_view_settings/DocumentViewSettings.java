package com.drarovan.flt.document_view_settings;

import com.drarovan.flt.document.core.iface.Document;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * How a document is shown (its windows' layout and panels), kept apart from the document in a
 * settings file beside its project file, so that opening a project shows it as it was left.
 */
public class DocumentViewSettings {
   private final Properties values;

   private DocumentViewSettings(final Properties values) {
      this.values = values;
   }

   /** The settings of a document shown for the first time. */
   public static DocumentViewSettings createDefault() {
      return new DocumentViewSettings(new Properties());
   }

   /** The settings saved for the document, or the default ones if none were saved (or they cannot be read). */
   public static DocumentViewSettings forProject(final Document document) {
      final File file = getSettingsFile(document);
      final Properties values = new Properties();
      if (file != null && file.isFile()) {
         try (InputStream in = new FileInputStream(file)) {
            values.load(in);
         } catch (IOException e) {
            return createDefault();
         }
      }
      return new DocumentViewSettings(values);
   }

   /** The file the document's view settings are kept in, beside its project file; null while it was never saved. */
   public static File getSettingsFile(final Document document) {
      final String path = document.getFilePath();
      if (path.isEmpty())
         return null;
      return new File(new File(path).getAbsoluteFile().getParentFile(), "view-settings");
   }
}
