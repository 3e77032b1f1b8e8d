package unnamed;

/** The category filter of a preset search. */
public class PresetCategoryList extends PresetFilterList
{
	public PresetCategoryList (final PresetSearchSession session)
	{
		super (session);
	}

	@Override
	protected String valueOf (final PresetResult preset)
	{
		// May be null. Refresh skips such a preset, and it fails any selected category.
		return preset.getCategory ();
	}
}
