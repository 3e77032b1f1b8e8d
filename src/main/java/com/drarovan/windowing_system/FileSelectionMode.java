/*
 * Which entries a file chooser offers; Win32FileDialog sends the ordinal.
 */
package com.drarovan.windowing_system;

public enum FileSelectionMode
{
    FILES_ONLY, FILES_AND_DIRECTORIES, DIRECTORY_ONLY
}
