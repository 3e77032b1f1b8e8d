package unnamed;

import java.io.File;

/** A preset file of a device: its name, and the category and creator it is filed under (null for none). */
public class PresetResult extends PresetItem
{
	public PresetResult (final String name, final File file, final String category, final String creator)
	{
		// The name is the item's name. Two results with the same name are equal even when their
		// files differ.
		super (name);
		this.file = file;
		this.category = category;
		this.creator = creator;
	}

	public File getFile ()
	{
		return file;
	}

	public String getCategory ()
	{
		return category;
	}

	public String getCreator ()
	{
		return creator;
	}

	private final File file;
	private final String category;
	private final String creator;
}
