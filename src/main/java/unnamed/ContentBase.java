package unnamed;

import com.drarovan.flt.packaging.core.ContentType;
import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;

import java.io.File;

/**
 * Base of a content source (a multi-sample): its name, its file, the settings it was made from and
 * the zones it declares once initialized. A source is complete once it has been completed with at
 * least one zone.
 */
public abstract class ContentBase extends ModelBase
{
	private String name;
	private File file;
	private MultiSampleSettings settings;
	private final SampleList zones = new SampleList ();
	private boolean complete;

	protected ContentBase ()
	{
	}

	protected void initializeBase (final String name, final File file, final MultiSampleSettings settings)
	{
		// A completed source is not initialized again.
		assert Asserts.check (!complete);
		this.name = name;
		this.file = file;
		this.settings = settings;
		// Zones from an earlier initialization are dropped before declareZones adds the new ones.
		zones.clear ();
		// Runs after name, file and settings are set, so declareZones may read them.
		declareZones ();
	}

	/** Declares the source's zones (createSampleZone). */
	protected abstract void declareZones ();

	/** A new zone of this source over the key range. */
	protected SampleZone createSampleZone (final ZoneType type, final KeyRange keyRange)
	{
		final SampleZone zone = new SampleZone (type, keyRange);
		zones.add (zone);
		return zone;
	}

	public void complete ()
	{
		complete = true;
	}

	public boolean getState ()
	{
		// A source counts as complete only after complete() and with at least one zone. A
		// completed source with no zones does not.
		return complete && !zones.isEmpty ();
	}

	public abstract ContentType getContentType ();

	/** The source the settings make; this source stays as it is. */
	public abstract ModelBase applySettings (MultiSampleSettings settings);

	public abstract SampleGroup createGroupFor (KeyRange defaultKeyRange);

	public String getName ()
	{
		return name;
	}

	public File getFile ()
	{
		return file;
	}

	public MultiSampleSettings getSettings ()
	{
		return settings;
	}

	public SampleList getZones ()
	{
		return zones;
	}

	/** A copy takes over the source's name, file, settings and zones. */
	@Override
	public void copyFrom (final CoreBinding original)
	{
		super.copyFrom (original);
		final ContentBase source = (ContentBase) original;
		name = source.name;
		file = source.file;
		// The settings object is taken over by reference, not copied.
		settings = source.settings;
		zones.clear ();
		// This source keeps its own list, which now holds the original's zones in place of any it
		// had.
		zones.addAll (source.zones);
		complete = source.complete;
	}
}
