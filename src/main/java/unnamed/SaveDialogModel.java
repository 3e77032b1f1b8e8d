package unnamed;

import java.io.File;

import com.drarovan.windowing_system.FileChooser;
import com.drarovan.windowing_system.FileChooserListener;

/**
 * A save dialog's answer: the folder and the file name the user chose. The dialog is a file
 * chooser in save mode; when it closes the listener gets OK (location and name are then set) or
 * CANCEL.
 */
public class SaveDialogModel implements FileChooserListener {
   private File location;
   private String name;
   private ValueListener<DialogResult> listener;

   public void show(final FileChooser chooser, final ValueListener<DialogResult> listener) {
      this.listener = listener;
      // Save mode and the listener are set before show(), so the chooser opens in save mode and
      // reports back here.
      chooser.setSaveMode(true);
      chooser.setListener(this);
      chooser.show();
   }

   @Override
   public void filesChosen(final File[] files) {
      // Only the first chosen file is used; location is its parent folder.
      location = files[0].getParentFile();
      name = files[0].getName();
      listener.eventOccurred(new DialogResult(DialogButton.OK));
   }

   @Override
   public void cancelled() {
      // On cancel, location and name keep whatever an earlier OK left in them.
      listener.eventOccurred(new DialogResult(DialogButton.CANCEL));
   }

   public File getLocation() {
      return location;
   }

   public String getName() {
      return name;
   }
}
