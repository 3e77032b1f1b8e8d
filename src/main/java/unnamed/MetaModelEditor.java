package unnamed;

/**
 * The part of the user interface that edits the metadata of an event (a MetaModel).
 */
public class MetaModelEditor
{
	private final MetaModel model;

	/**
	 * Holds the model as given; null is not checked.
	 */
	public MetaModelEditor (final MetaModel model)
	{
		this.model = model;
	}
}
