package unnamed;

/**
 * The page of remote controls a module shows; it is brought up to date when the module's view is.
 */
public interface RemoteControlsPage
{
	/**
	 * Brings the page up to date; called each time the module's view is updated.
	 */
	void update ();
}
