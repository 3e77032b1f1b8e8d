package unnamed;

/**
 * The header of the master track in the arranger (an object of MasterTrackHeaderWidget).
 */
public class MasterTrackHeader extends TrackHeaderElement
{
	/**
	 * Protected, so only subclasses and this package can create it.
	 */
	protected MasterTrackHeader ()
	{
	}

	@Override
	public ModelClass getModelClass ()
	{
		return ServiceRegistry.getMasterTrackHeaderWidget ();
	}
}
