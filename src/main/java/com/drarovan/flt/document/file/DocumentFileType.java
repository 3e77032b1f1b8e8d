package com.drarovan.flt.document.file;

import com.drarovan.flt.file.format.FloatFileFormat;

import java.util.Arrays;
import java.util.List;

import unnamed.DeviceMappingFileType;
import unnamed.DevicePresetFileType;
import unnamed.FileType;

/**
 * A kind of the program's own documents (device presets, device mappings...), all in the program's
 * document format. The default one stands for any document of that format (projects, clips).
 */
public final class DocumentFileType
{
	/**
	 * Its file type is null and it is not in TYPES, so forType never returns it.
	 */
	private static final DocumentFileType DEFAULT = new DocumentFileType (null);
	private static final List<DocumentFileType> TYPES = Arrays.asList (
		new DocumentFileType (DevicePresetFileType.getInstance ()),
		new DocumentFileType (DeviceMappingFileType.getInstance ()));

	public static DocumentFileType getDefault ()
	{
		return DEFAULT;
	}

	/** The document kind of a file type; null when the type is not one of the program's documents. */
	public static DocumentFileType forType (final FileType fileType)
	{
		for (final DocumentFileType type : TYPES)
		{
			// Compared by identity, so only the instances getInstance returns match.
			if (type.fileType == fileType)
				return type;
		}
		// Any other type, null included, is not one of the program's documents.
		return null;
	}

	private DocumentFileType (final FileType fileType)
	{
		this.fileType = fileType;
	}

	public FileType getFileType ()
	{
		return fileType;
	}

	public FloatFileFormat getFormat ()
	{
		// Every kind shares the one program format, whatever its file type.
		return FloatFileFormat.getInstance ();
	}

	private final FileType fileType;
}
