package com.drarovan.flt.document.file;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.serial.DocumentFormat;

import java.io.File;
import java.io.IOException;

import unnamed.ModelClass;

/**
 * A document file on disk.
 */
public class DocumentFile
{
	private final File file;

	public DocumentFile (final File file)
	{
		this.file = file;
	}

	public File getFile ()
	{
		return file;
	}

	/**
	 * Reads the document, an object of documentClass or one of its subclasses, in the current
	 * document format (older documents are upgraded while read).
	 */
	public CoreObject read (final ModelClass documentClass) throws SerializationException, IOException
	{
		try
		{
			return documentClass.readDocument (file, DocumentFormat.currentVersion ());
		}
		catch (SerializationException | IOException | RuntimeException e)
		{
			throw e;
		}
		catch (final Exception e)
		{
			throw new IOException ("Could not read " + file, e);
		}
	}
}
