package com.drarovan.windowing_system;

import java.io.File;

/**
 * A native open or save dialog; show() returns at once and the listener hears the result.
 */
public interface FileChooser
{
    void setTitle(String title);

    void setFileFilter(FileFilter filter);

    /**
     * True makes it a save dialog, false an open dialog.
     */
    void setSaveMode(boolean saveMode);

    void setDirectory(File directory);

    void setFileName(String name);

    void setSelectionMode(FileSelectionMode mode);

    void setListener(FileChooserListener listener);

    void show();
}
