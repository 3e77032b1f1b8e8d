/*
 * Callback told whether a document save finished successfully.
 */
package com.drarovan.flt.app;

public interface DocumentSaveListener {
   public void documentSaveCompleted(boolean success);
}
