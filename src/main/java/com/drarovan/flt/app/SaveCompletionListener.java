/*
 * Receives the save dialog's result and copies the chosen location and name into the save flow
 * only when OK was pressed. It then releases the semaphore so a waiting thread can continue.
 */
package com.drarovan.flt.app;

import java.util.concurrent.Semaphore;

import unnamed.DialogButton;
import unnamed.DialogResult;
import unnamed.SaveDialogModel;
import unnamed.ValueListener;

class SaveCompletionListener implements ValueListener<DialogResult> {

   final DocumentSaveFlow owner;
   final SaveDialogModel result;
   final Semaphore done;

   SaveCompletionListener(final DocumentSaveFlow owner, final SaveDialogModel result, final Semaphore done) {
      super();
      this.owner = owner;
      this.result = result;
      this.done = done;
   }

   @Override
   public void eventOccurred(final DialogResult response) {
      // The result code is compared with the OK button's ordinal; any other answer leaves the
      // owner's choice unchanged, but the semaphore is still released.
      if (response.getResultCode() == DialogButton.OK.ordinal()) {
         owner.chosenLocation = result.getLocation();
         owner.chosenName = result.getName();
      }
      done.release();
   }
}
