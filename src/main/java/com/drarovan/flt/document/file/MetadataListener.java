package com.drarovan.flt.document.file;

import com.drarovan.flt.library.metadata.master.MasterMetadata;

import java.io.IOException;

/** Receives, on the event thread, the metadata of a file loaded in the background, or the failure. */
public interface MetadataListener
{
	void metadataLoaded (MasterMetadata metadata);

	/**
	 * Read failures reach the listener as this IOException.
	 */
	void metadataFailed (IOException error);
}
