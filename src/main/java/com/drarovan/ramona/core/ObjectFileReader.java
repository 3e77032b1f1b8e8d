package com.drarovan.ramona.core;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.ramona.serial.SerializationFilter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.ServiceRegistry;

/**
 * Reads back objects saved to a file as the root object's children, written with filter (objects
 * of a document may be written as references to it).
 */
public class ObjectFileReader {
   private final File file;
   private final SerializationFilter filter;

   public ObjectFileReader(final File file, final SerializationFilter filter) {
      this.file = file;
      this.filter = filter;
   }

   public SerializationFilter getFilter() {
      return filter;
   }

   /** The objects the file holds, in order. */
   public List readObjects() throws IOException {
      final CoreObject root;
      try {
         // Reads the whole file as one object of the core object class; the saved objects are its
         // children.
         root = new DocumentFile(file).read(ServiceRegistry.getFloatDocument().getOwner().getCorePackage().getObjectClass());
      } catch (SerializationException e) {
         // Serialization failures surface as IOException naming the file, so callers handle one
         // checked exception.
         throw new IOException("Could not read " + file, e);
      }
      return ((CoreBinding) root).getChildren(null);
   }
}
