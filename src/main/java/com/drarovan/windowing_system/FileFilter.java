package com.drarovan.windowing_system;

/**
 * The files a file chooser offers, as a pattern list such as "*.mid;*.midi".
 */
public interface FileFilter
{
    /**
     * Patterns are separated by semicolons, as in the example above.
     */
    String getExtensionFilter();
}
