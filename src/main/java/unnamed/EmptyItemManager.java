package unnamed;

/**
 * The item manager of a place that has none: items added to it are shown nowhere.
 */
public final class EmptyItemManager extends ItemManager
{
	/**
	 * Keeps no state, so one shared instance serves every place without items.
	 */
	public static final EmptyItemManager INSTANCE = new EmptyItemManager();

	private EmptyItemManager()
	{
	}

	@Override
	public void onItemAdded(final BindingHost host, final TemplateFactory template)
	{
	}

	@Override
	public void onItemRemoved(final TemplateFactory template)
	{
	}
}
