package unnamed;

/** A device's node, of the class of the devices the audio engine mirrors (Engine). */
public class NodeView extends AbstractDevice2
{
	@Override
	public ModelClass getModelClass ()
	{
		// The model class is whatever getEngine returns, not one of its own.
		return getEngine ();
	}
}
