package unnamed;

/**
 * The part of the user interface that shows the metadata of an event (a MetaModel).
 */
public class MetaModelView
{
	private final MetaModel model;

	/**
	 * Holds the model as given; null is not checked.
	 */
	public MetaModelView (final MetaModel model)
	{
		this.model = model;
	}
}
