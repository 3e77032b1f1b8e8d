package unnamed;

/**
 * Sixth level of the generated object classes: a view of its own, made of content (an item
 * panel's view shows its template's panel).
 */
public abstract class ViewNode extends ComponentNode
{
	protected ViewNode ()
	{
	}

	/**
	 * A view that shows content.
	 */
	public static ViewNode ofContent (final BindingHost content)
	{
		final ViewNode view = new ViewNode ()
		{
		};
		view.setContent (content);
		return view;
	}

	/**
	 * The template whose item this view shows, or null.
	 */
	public TemplateFactory getTemplate ()
	{
		return template;
	}

	public void setTemplate (final TemplateFactory template)
	{
		this.template = template;
	}

	private TemplateFactory template;
}
