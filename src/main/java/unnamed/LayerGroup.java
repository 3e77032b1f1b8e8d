package unnamed;

/**
 * A group of timeline layers: the parent of its layers (BaseLayer.getParent).
 */
public abstract class LayerGroup extends ModelBase
{
	/**
	 * The class is abstract, so only a subclass constructor calls this.
	 */
	protected LayerGroup ()
	{
	}
}
