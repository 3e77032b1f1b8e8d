/*
 * Opens the target file through a buffer, puts a writer of the current document format over it,
 * and lets the object's own model class write it; the single shared instance has no fields.
 */
package com.drarovan.flt.document.file;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.serial.DocumentFormat;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import com.drarovan.base.serial.SerialWriter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Writes a document (any model object with its class) to a file in the current document format.
 */
public final class DocumentWriter
{
	private static final DocumentWriter INSTANCE = new DocumentWriter ();

	private DocumentWriter ()
	{
	}

	public static DocumentWriter getInstance ()
	{
		return INSTANCE;
	}

	public void write (final CoreBinding document, final File file) throws IOException
	{
		try (OutputStream out = new BufferedOutputStream (new FileOutputStream (file)))
		{
			// The empty map writes a header without any metadata values.
			final SerialWriter writer = DocumentFormat.currentVersion ().openWriter (out, Map.of ());
			// A new WriteState is made for each call.
			document.getModelClass ().writeObject (document, WriteOptions.DEFAULT, writer, new WriteState ());
			// The writer is closed while the stream under it is still open.
			writer.close ();
		}
	}
}
