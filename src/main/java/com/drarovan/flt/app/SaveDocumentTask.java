/*
 * Task that writes master metadata to a document file using the writer held by the owning request.
 */
package com.drarovan.flt.app;

import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.library.metadata.master.MasterMetadata;

class SaveDocumentTask implements Runnable {

   final MetadataWriteRequest owner;
   final MasterMetadata metadata;
   final DocumentFile file;

   SaveDocumentTask(final MetadataWriteRequest owner,
         final MasterMetadata metadata,
         final DocumentFile file) {
      this.owner = owner;
      this.metadata = metadata;
      this.file = file;
   }

   @Override
   public void run() {
      // owner.writer is read when run executes, so the writer in place at that time is the one
      // used.
      owner.writer.write(metadata, file);
   }

}
