package com.drarovan.flt.document.file;

import java.io.File;

/**
 * The folder a project lives in: the folder of its project file, beside which the project keeps
 * its other files (plug-in states...).
 */
public final class ProjectDirectory
{
	/** The project directory of a project file; null when the file is not in a folder. */
	public static ProjectDirectory forFile (final File projectFile)
	{
		// Made absolute first, so a bare name like "song.prj" gets the working folder as parent,
		// not null.
		final File directory = projectFile.getAbsoluteFile ().getParentFile ();
		// A parent that is missing or not a folder also gives null, not only a root path.
		if (directory == null || !directory.isDirectory ())
			return null;
		return new ProjectDirectory (directory);
	}

	private ProjectDirectory (final File directory)
	{
		this.directory = directory;
	}

	public File getDirectory ()
	{
		return directory;
	}

	private final File directory;
}
