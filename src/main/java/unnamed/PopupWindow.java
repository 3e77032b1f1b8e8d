package unnamed;

/**
 * A popup window of a host, opened from an anchor, that shows a view. While open the view is the
 * root of a shown view tree.
 */
public class PopupWindow
{
	/**
	 * The public way to build one; subclasses use the protected constructor.
	 */
	public static PopupWindow create (final PopupHost host, final PopupAnchor anchor, final ViewNode content)
	{
		return new PopupWindow (host, anchor, content);
	}

	protected PopupWindow (final PopupHost host, final PopupAnchor anchor, final ViewNode content)
	{
		this.host = host;
		this.anchor = anchor;
		this.content = content;
	}

	public void open ()
	{
		// The flag changes before show runs, so isOpen reports true even if show fails.
		open = true;
		content.show ();
	}

	/**
	 * Closes the window: its view leaves the view tree.
	 */
	public void close ()
	{
		open = false;
		content.hide ();
	}

	public boolean isOpen ()
	{
		return open;
	}

	public ViewNode getContent ()
	{
		return content;
	}

	public PopupHost getHost ()
	{
		return host;
	}

	public PopupAnchor getAnchor ()
	{
		return anchor;
	}

	private final PopupHost host;
	private final PopupAnchor anchor;
	private final ViewNode content;
	/**
	 * False until open(). Repeated open or close calls show or hide again each time.
	 */
	private boolean open;
}
