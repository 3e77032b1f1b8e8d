package com.drarovan.flt.document.core.iface;

import java.io.File;

/**
 * An item of the document that stands for a file, such as the audio a clip plays.
 */
public interface DocumentItem extends DocumentFileReference
{
	/**
	 * The file the item comes from.
	 */
	File getSource ();
}
