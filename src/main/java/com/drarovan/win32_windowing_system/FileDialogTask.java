/*
 * Runnable that opens the native file dialog on the display's native handle. Title, starting
 * directory, extension filter, default file name and mode are fixed at construction. Save,
 * multi-selection, overwrite prompt and directory-only selection are read from the dialog only
 * when the task runs. A null owner handle is passed as window id 0.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.FileSelectionMode;

class FileDialogTask implements Runnable
{
    FileDialogTask(final Win32FileDialog dialog,
        final Win32Display display, final Win32TitledWindowHandle handle,
        final String title, final String startingPath,
        final String extensionFilter, final String startingFileName,
        final int mode)
    {
        this.dialog = dialog;
        this.display = display;
        this.handle = handle;
        this.title = title;
        this.directory = startingPath;
        this.filter = extensionFilter;
        this.defaultName = startingFileName;
        this.mode = mode;
    }
    
    @Override
    public void run()
    {
        dialog.showNative(display.nativeDisplay,
            handle != null ? handle.mWindowId : 0L,
            dialog.isSaveDialog(), dialog.isMultiSelection(),
            dialog.isOverwritePrompt(),
            dialog.getSelectionMode() == FileSelectionMode.DIRECTORY_ONLY,
            title, directory, filter, defaultName,
            mode);
    }
    
    final Win32FileDialog dialog;
    final Win32Display display;
    final Win32TitledWindowHandle handle;
    final String title;
    final String directory;
    final String filter;
    final String defaultName;
    final int mode;
}
