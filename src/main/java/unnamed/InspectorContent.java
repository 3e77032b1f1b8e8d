package unnamed;

/**
 * What the inspector panel shows: the sections of its layout, in a column.
 */
public class InspectorContent extends LinearBox
{
	public static InspectorContent create (final DocumentHandle document, final InspectorModel layout)
	{
		final InspectorContent content = new InspectorContent (document);
		// Sections are added in layout order, top to bottom; sections added to the layout later do
		// not reach this content.
		for (final BindingHost section : layout.getSections ())
			content.add (section);
		return content;
	}

	protected InspectorContent (final DocumentHandle document)
	{
		super (false);
		this.document = document;
	}

	public DocumentHandle getDocument ()
	{
		return document;
	}

	/**
	 * The content as the node whose settings are restored.
	 */
	public ComponentNode getModelBase ()
	{
		return this;
	}

	private final DocumentHandle document;
}
