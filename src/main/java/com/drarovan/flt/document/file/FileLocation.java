package com.drarovan.flt.document.file;

import java.io.File;

/** Where a file the library reads is (a plug-in, a MIDI file, a modulator or module document). */
public interface FileLocation
{
	/**
	 * DocumentPath returns an absolute file here.
	 */
	File getFile ();
}
