package com.drarovan.flt.app;

import java.util.concurrent.Executor;

import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.library.metadata.master.MasterMetadata;
import com.drarovan.flt.library.metadata.writer.MetadataWriter;

/**
 * Writes new metadata into document files off the event thread: each request runs as a
 * SaveDocumentTask on the executor.
 */
class MetadataWriteRequest {

   final MetadataWriter writer;
   private final Executor executor;

   MetadataWriteRequest(final MetadataWriter writer, final Executor executor) {
      this.writer = writer;
      this.executor = executor;
   }

   void submit(final MasterMetadata metadata, final DocumentFile file) {
      // Returns at once. One SaveDocumentTask is created per call; ordering and threads depend on
      // the executor given.
      executor.execute(new SaveDocumentTask(this, metadata, file));
   }
}
