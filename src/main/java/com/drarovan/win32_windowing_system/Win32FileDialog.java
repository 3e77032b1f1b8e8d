/*
 * Collects the settings of one Windows open or save dialog through setters, then show() posts a
 * FileDialogTask to the display from the event thread. The title, directory path, filter pattern,
 * file name and mode ordinal are copied into the task when show() runs. The task also gets this
 * dialog, so save mode and the other flags stay readable through the package-private getters. The
 * native side reports the outcome through dialogClosed, which reposts it to the event loop. The
 * listener therefore hears the result on the event thread, as File objects or as a cancel.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.FileChooser;
import com.drarovan.windowing_system.FileChooserListener;
import com.drarovan.windowing_system.FileFilter;
import com.drarovan.windowing_system.FileSelectionMode;

import java.io.File;

/**
 * The Windows open and save dialog. show() hands the dialog to the display thread; the native
 * side calls dialogClosed there, and the listener hears the result on the event thread.
 */
class Win32FileDialog implements FileChooser
{
    Win32FileDialog(final Win32Display display, final Win32TitledWindowHandle owner)
    {
        this.display = display;
        this.owner = owner;
    }

    @Override
    public void setTitle(final String title)
    {
        this.title = title;
    }

    @Override
    public void setFileFilter(final FileFilter filter)
    {
        this.filter = filter;
    }

    @Override
    public void setSaveMode(final boolean saveMode)
    {
        this.saveMode = saveMode;
    }

    @Override
    public void setDirectory(final File directory)
    {
        this.directory = directory;
    }

    @Override
    public void setFileName(final String name)
    {
        this.fileName = name;
    }

    @Override
    public void setSelectionMode(final FileSelectionMode mode)
    {
        this.selectionMode = mode;
    }

    @Override
    public void setListener(final FileChooserListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void show()
    {
        // Settings are written on the event thread, so show() must run there too; the assert
        // checks this only when assertions are enabled.
        assert display.isEventThread();
        // An unset directory or filter is sent as null, and the mode is sent as its ordinal (0 for
        // FILES_ONLY), so the mode must not be null.
        display.post(new FileDialogTask(this, display, owner, title,
            directory != null ? directory.getAbsolutePath() : null,
            filter != null ? filter.getExtensionFilter() : null, fileName,
            selectionMode.ordinal()), 0);
    }

    boolean isSaveDialog()
    {
        return saveMode;
    }

    boolean isMultiSelection()
    {
        return multiSelection;
    }

    /**
     * A save dialog asks before it overwrites an existing file.
     */
    boolean isOverwritePrompt()
    {
        return saveMode;
    }

    FileSelectionMode getSelectionMode()
    {
        return selectionMode;
    }

    /**
     * Called by the native side when the dialog closes: the chosen paths, or null when it was
     * cancelled.
     */
    void dialogClosed(final String[] paths)
    {
        // The volatile listener is read once, so the posted task uses the listener set at close
        // time; with no listener, the result is dropped.
        final FileChooserListener theListener = listener;
        if (theListener == null)
        {
            return;
        }
        display.getEventLoop().post(() -> {
            // A null path array and an empty one both count as a cancel.
            if (paths == null || paths.length == 0)
            {
                theListener.cancelled();
            }
            else
            {
                final File[] files = new File[paths.length];
                for (int i = 0; i < paths.length; i++)
                {
                    files[i] = new File(paths[i]);
                }
                theListener.filesChosen(files);
            }
        });
    }

    native void showNative(long display, long owner, boolean save, boolean multiSelection,
        boolean overwritePrompt, boolean directoryOnly, String title, String directory,
        String filter, String fileName, int mode);

    private final Win32Display display;
    private final Win32TitledWindowHandle owner;
    private String title;
    private FileFilter filter;
    private boolean saveMode;
    private boolean multiSelection;
    private File directory;
    private String fileName;
    private FileSelectionMode selectionMode = FileSelectionMode.FILES_ONLY;
    /**
     * Volatile because setListener writes it on the event thread while dialogClosed reads it on
     * the display thread.
     */
    private volatile FileChooserListener listener;
}
