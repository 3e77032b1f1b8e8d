package unnamed;

/**
 * Shows the items (panels made from templates) that a panel or a window holds: told when a
 * template is added under a host and when it is removed.
 */
public abstract class ItemManager
{
	/**
	 * Removal is reported by template alone, so a manager that needs the host must keep it from
	 * this call.
	 */
	public abstract void onItemAdded(BindingHost host, TemplateFactory template);

	public abstract void onItemRemoved(TemplateFactory template);
}
