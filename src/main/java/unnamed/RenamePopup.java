package unnamed;

/**
 * The popup in which the user renames a node (ShowRenamePopupAction): it opens with the node's
 * renamed text; committing the edited text renames the node (recorded for undo) and closes it. It
 * closes with the application's other popups (PopupManager) without renaming.
 */
public final class RenamePopup
{
	private final RenamableNode node;
	/**
	 * One instance is kept so that remove is given the very Runnable that add was given.
	 */
	private final Runnable closer = this::close;
	private boolean open = true;

	RenamePopup (final RenamableNode node)
	{
		this.node = node;
		PopupManager.add (closer);
	}

	/** The text the popup's field starts with. */
	public String getText ()
	{
		return node.getRenamedText ();
	}

	public boolean isOpen ()
	{
		return open;
	}

	public void commit (final String text)
	{
		if (!open)
			return;
		// Closing first leaves the popup closed even if renaming fails, and makes any further
		// commit return at once.
		close ();
		node.setRenamedText (text);
	}

	public void close ()
	{
		open = false;
		PopupManager.remove (closer);
	}
}
