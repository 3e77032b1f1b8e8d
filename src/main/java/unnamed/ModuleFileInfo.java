package unnamed;

import com.drarovan.flt.document.file.FileLocation;

/**
 * What a module file tells about the module in it, read from the file's metadata: the file, the
 * module's format and its category.
 */
public class ModuleFileInfo implements ModuleInfo
{
	private final FileLocation file;
	private final String format;
	private final String category;

	public ModuleFileInfo (final FileLocation file, final String format, final String category)
	{
		this.file = file;
		this.format = format;
		this.category = category;
	}

	public FileLocation getFile ()
	{
		return file;
	}

	public String getFormat ()
	{
		return format;
	}

	public String getCategory ()
	{
		return category;
	}
}
