package unnamed;

import com.drarovan.flt.document.file.FileLocation;
import com.drarovan.flt.library.metadata.MimeType;

/**
 * What a module file tells about the module in it, read from the file's metadata: the file, the
 * module's format and its category.
 */
public class ModuleFileInfo implements ModuleInfo
{
	private final FileLocation file;
	private final MimeType format;
	private final DeviceCategory category;

	/**
	 * Nothing is checked or copied. Each getter returns exactly what was passed in, null included.
	 */
	public ModuleFileInfo (final FileLocation file, final MimeType format, final DeviceCategory category)
	{
		this.file = file;
		this.format = format;
		this.category = category;
	}

	public FileLocation getFile ()
	{
		return file;
	}

	public MimeType getFormat ()
	{
		return format;
	}

	public DeviceCategory getCategory ()
	{
		return category;
	}
}
