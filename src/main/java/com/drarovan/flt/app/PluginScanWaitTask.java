/*
 * Non-dismissable error prompt shown when a plug-in file takes long to scan, offering to wait ten
 * more seconds or to skip. A background thread blocks in awaitWaitTime until the event thread
 * records a choice through one of the two actions. That action stores the wait time, wakes any
 * waiters and closes the prompt.
 */
package com.drarovan.flt.app;

import java.io.File;

import com.drarovan.base.io.IoUtils;

import unnamed.PromptDialog;
import unnamed.Severity;
import unnamed.UiApplication;

class PluginScanWaitTask extends PromptDialog {

   private final File file;
   /**
    * -1 means no choice yet; after setWaitTime it holds 0 or 10000 milliseconds and is not changed
    * again.
    */
   private int waitMillis = -1;

   public PluginScanWaitTask(final File file) {
      this.file = file;

      addAction("Wait some more", this::waitSomeMore);
      addAction("Skip", this::skipWait);
   }


   @Override
   public Severity getSeverity() {
      return Severity.ERROR;
   }

   @Override
   public String getTitle() {
      return UiApplication.localize("plugin_taking_long_time_to_scan.title", IoUtils.removeExtension(file.getName()));
   }

   @Override
   public String getMessage() {
      return UiApplication.localize("plugin_taking_long_time_to_scan.message",
            IoUtils.removeExtension(file.getName()),
            UiApplication.current().getProductName());
   }

   @Override
   public boolean isDismissable() {
      return false;
   }

   public File getFile() {
      return file;
   }

   public void skipWait() {
      setWaitTime(0);
   }

   public void waitSomeMore() {
      setWaitTime(10000);
   }

   private void setWaitTime(final int msecs) {
      assert UiApplication.current().isEventThread();
      assert msecs >= 0;
      synchronized (this) {
         assert waitMillis == -1;
         // Only the first choice is kept; a later call still notifies and closes.
         if (waitMillis == -1) {
            waitMillis = msecs;
         }
         notifyAll();
      }
      close();
   }

   public int awaitWaitTime() {
      assert !UiApplication.current().isEventThread();
      synchronized (this) {
         // The loop guards against spurious wakeups; an interrupt returns 0, the same value as
         // skipping.
         while (waitMillis == -1) {
            try {
               wait();
            } catch (final InterruptedException e) {
               return 0;
            }
         }
      }
      assert waitMillis >= 0;
      return waitMillis;
   }

}
