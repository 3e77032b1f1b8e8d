package unnamed;

import com.drarovan.windowing_system.FileChooser;

/**
 * The place in a window a request came from: dialogs it opens (file choosers) belong to that
 * window.
 */
public interface WindowContext extends BindingHost
{
	/**
	 * Dialogs opened through the returned chooser belong to this window.
	 */
	FileChooser createFileChooser();
}
