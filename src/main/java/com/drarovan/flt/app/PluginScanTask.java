package com.drarovan.flt.app;

import java.io.File;

import com.drarovan.base.io.IoUtils;

import unnamed.PromptDialog;
import unnamed.Severity;
import unnamed.UiApplication;

/**
 * Notice shown while the engine scans a plug-in, without blocking the scan (compare
 * PluginScanWaitTask, which asks how long to wait). The user may dismiss it.
 */
class PluginScanTask extends PromptDialog {

   private final File file;

   public PluginScanTask(final File file) {
      this.file = file;
   }

   @Override
   public Severity getSeverity() {
      // The notice keeps ERROR severity even though the user may dismiss it.
      return Severity.ERROR;
   }

   @Override
   public String getTitle() {
      // The plug-in is named by its file name without the extension.
      return UiApplication.localize("plugin_scan.title", IoUtils.removeExtension(file.getName()));
   }

   @Override
   public String getMessage() {
      // The second argument is the running application's product name.
      return UiApplication.localize("plugin_scan.message", IoUtils.removeExtension(file.getName()),
            UiApplication.current().getProductName());
   }

   @Override
   public boolean isDismissable() {
      return true;
   }

   public File getFile() {
      return file;
   }

}
