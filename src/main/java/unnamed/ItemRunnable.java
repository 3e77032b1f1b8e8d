/*
 * Action that closes its item when run; each chain item's close button uses it.
 */
package unnamed;

class ItemRunnable implements Runnable
{

	final TemplateFactory item;
	final ChainItemManager manager;

	ItemRunnable(ChainItemManager manager, TemplateFactory item)
	{
		this.manager = manager;
		this.item = item;
	}

	@Override
	public void run()
	{
		item.close();
	}
}
