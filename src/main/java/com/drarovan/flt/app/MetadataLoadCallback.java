package com.drarovan.flt.app;

import com.drarovan.flt.document.file.MetadataListener;
import com.drarovan.flt.library.metadata.master.MasterMetadata;

import java.io.IOException;
import java.util.function.BiConsumer;

/**
 * Hands the result of an asynchronous metadata load to the listener (the loader calls it on the
 * event thread): the metadata, or the failure.
 */
class MetadataLoadCallback implements BiConsumer<MasterMetadata, IOException> {

   final FloatMainApplication application;
   private final MetadataListener listener;

   MetadataLoadCallback(final FloatMainApplication application, final MetadataListener listener) {
      super();
      this.application = application;
      this.listener = listener;
   }

   @Override
   public void accept(final MasterMetadata metadata, final IOException error) {
      // The error decides the outcome: when it is set, the metadata is ignored. Exactly one
      // listener method runs per call.
      if (error != null) {
         listener.metadataFailed(error);
      } else {
         listener.metadataLoaded(metadata);
      }
   }

}
