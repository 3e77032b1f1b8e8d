package com.drarovan.flt.document.file;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.serial.DocumentFormat;

import java.io.File;
import java.io.IOException;

import unnamed.FileType;
import unnamed.FileTypes;
import unnamed.ModelClass;

/**
 * A document file on disk.
 */
public class DocumentFile
{
	private final File file;
	private final String entryName;

	public DocumentFile (final File file)
	{
		// A null entry name stands for the whole file.
		this (file, null);
	}

	/** The entry of that name inside the file (a preset or a sample of a bank); null for the file itself. */
	public DocumentFile (final File file, final String entryName)
	{
		this.file = file;
		this.entryName = entryName;
	}

	public String getEntryName ()
	{
		return entryName;
	}

	/** The type of the file, from its name; null for a type the program does not know. */
	public FileType getType ()
	{
		// Judged by the file name alone; the contents are not looked at.
		return FileTypes.forFileName (file.getName ());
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
			// Always read in the current format, whatever format the file was written in.
			return documentClass.readDocument (file, DocumentFormat.currentVersion ());
		}
		catch (SerializationException | IOException | RuntimeException e)
		{
			// These pass through unchanged, so callers see the real cause.
			throw e;
		}
		catch (final Exception e)
		{
			// Any other checked exception becomes an IOException naming the file, which keeps the
			// declared exceptions at two.
			throw new IOException ("Could not read " + file, e);
		}
	}
}
