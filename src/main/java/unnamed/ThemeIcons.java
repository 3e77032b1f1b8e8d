package unnamed;

/**
 * The icons of a theme's common buttons.
 */
public class ThemeIcons
{
	public ThemeIcons (final Icon closeIcon)
	{
		this.closeIcon = closeIcon;
	}

	/**
	 * The icon given at construction; it is never replaced.
	 */
	public Icon getCloseIcon ()
	{
		return closeIcon;
	}

	private final Icon closeIcon;
}
