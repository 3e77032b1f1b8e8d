package com.drarovan.flt.document.file;

/** Where the user's own files are kept: the application's project context gives it. */
public interface UserFileStore
{
}
