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
		// An empty anonymous subclass, since ViewNode is abstract and needs no overrides here.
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

	/**
	 * Null until setTemplate is called.
	 */
	private TemplateFactory template;

	/**
	 * Draws the view with the palette the provider gives.
	 */
	public void setPalette (final PaletteProvider provider)
	{
		// The palette is read from the provider at this call; a null provider throws here.
		setStyleSheet (provider.getPalette ());
	}

	/**
	 * Whether the view closes when the pointer leaves it or the user clicks outside.
	 */
	public void setAutoClose (final boolean autoClose)
	{
		this.autoClose = autoClose;
	}

	public boolean isAutoClose ()
	{
		return autoClose;
	}

	/**
	 * The node whose edge is the view's border, e.g. for resizing.
	 */
	public void setBorder (final BindingHost border)
	{
		this.border = border;
	}

	public BindingHost getBorder ()
	{
		return border;
	}

	/**
	 * Views close on leaving or on an outside click unless this is turned off.
	 */
	private boolean autoClose = true;
	private BindingHost border;
}
