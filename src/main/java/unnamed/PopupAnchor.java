package unnamed;

/**
 * Where a template's popup opens from; only an active anchor opens one.
 */
public interface PopupAnchor
{
	/**
	 * When this is false, the template's popup does not open from here.
	 */
	boolean isActive ();
}
