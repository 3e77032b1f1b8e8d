package com.drarovan.windowing_system;

import java.io.File;

/**
 * Told on the event thread how a file chooser was closed.
 */
public interface FileChooserListener
{
    void filesChosen(File[] files);

    /**
     * Called instead of filesChosen when the chooser closes without a choice.
     */
    void cancelled();
}
