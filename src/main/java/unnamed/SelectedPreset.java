package unnamed;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The preset a device was last loaded from, with the category and creator it is filed under; the
 * listeners are told (with this object) whenever another preset is loaded.
 */
public class SelectedPreset
{
	/** The preset's name; empty while the device was loaded from no preset. */
	public String getName ()
	{
		// A name set together with a null file still reads as empty, because the file decides
		// whether a preset is loaded.
		return file == null ? "" : name;
	}

	public File getFile ()
	{
		return file;
	}

	public String getCategory ()
	{
		// A null category reads as empty, so callers never get null; the creator below follows the
		// same rule.
		return category != null ? category : "";
	}

	public String getCreator ()
	{
		return creator != null ? creator : "";
	}

	public void set (final String name, final File file, final String category, final String creator)
	{
		this.name = name;
		this.file = file;
		this.category = category;
		this.creator = creator;
		// Listeners run only after all four fields are set, so each one reads the new preset. The
		// copy-on-write list lets a listener remove itself during the loop.
		for (final ValueListener<SelectedPreset> listener : listeners)
			listener.eventOccurred (this);
	}

	public void addListener (final ValueListener<SelectedPreset> listener)
	{
		listeners.add (listener);
	}

	public void removeListener (final ValueListener<SelectedPreset> listener)
	{
		listeners.remove (listener);
	}

	private String name;
	private File file;
	private String category;
	private String creator;
	private final List<ValueListener<SelectedPreset>> listeners = new CopyOnWriteArrayList<> ();
}
