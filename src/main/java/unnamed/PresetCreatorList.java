package unnamed;

/** The creator filter of a preset search. */
public class PresetCreatorList extends PresetFilterList
{
	public PresetCreatorList (final PresetSearchSession session)
	{
		super (session);
	}

	@Override
	protected String valueOf (final PresetResult preset)
	{
		// Null for no creator. Such a preset fails any selected creator.
		return preset.getCreator ();
	}
}
