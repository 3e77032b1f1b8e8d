package unnamed;

import java.io.File;

/**
 * What a multi-sample source is made from: its name and the file that holds it. The settings
 * build a new source; a source is not changed by them.
 */
public final class MultiSampleSettings
{
	private final String name;
	private final File file;

	public MultiSampleSettings (final String name, final File file)
	{
		this.name = name;
		this.file = file;
	}

	/** Settings name a source and its file. */
	public boolean isValid ()
	{
		// An empty name fails just as a null one does; whether the file exists is not checked.
		return name != null && !name.isEmpty () && file != null;
	}

	public MultiSampleSource build ()
	{
		// Hands itself to create with the name and file; isValid is not checked first.
		return MultiSampleSource.create (name, file, this);
	}
}
