package unnamed;

/**
 * The context of one item of a panel's list.
 */
public interface ItemContext extends ViewContext
{
	ListItemModel getItemModel ();
}
