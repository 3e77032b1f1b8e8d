package com.drarovan.flt.library.metadata.writer;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.base.serial.file.ObjectElement;
import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.library.metadata.master.MasterMetadata;
import com.drarovan.ramona.serial.DocumentFormat;

/**
 * Puts new metadata into a document file, the counterpart of the metadata reader: the document
 * object is read (upgraded to the current version) and written back unchanged behind a header
 * that holds the given metadata's values. A file that cannot be read or written is an
 * UncheckedIOException.
 */
public class MetadataWriter {

   public void write(final MasterMetadata metadata, final DocumentFile file) {
      final DocumentFormat format = DocumentFormat.currentVersion();
      final ObjectElement document;
      // The whole document is read into memory before the file is opened for writing, because
      // opening it for writing truncates it.
      try (InputStream in = new FileInputStream(file.getFile())) {
         final SerialReader reader = format.openReader(in);
         document = ObjectElement.read(reader);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      } catch (Exception e) {
         throw new UncheckedIOException(new IOException("Not a document: " + file.getFile(), e));
      }
      // A LinkedHashMap keeps the header's values in the metadata's property order.
      final Map<String, Object> values = new LinkedHashMap<>();
      for (final com.drarovan.ramona.core.PropertyEntry entry : metadata.getProperties()) {
         // The header's document version is the format's, written by the format itself.
         if (!DocumentFormat.VERSION_KEY.equals(entry.getKey())) {
            values.put(entry.getKey(), entry.getValue());
         }
      }
      try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file.getFile()))) {
         final SerialWriter writer = format.openWriter(out, values);
         document.write(writer);
         // The writer is closed while the stream is still open, so it can finish its output before
         // the stream closes.
         writer.close();
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }
}
