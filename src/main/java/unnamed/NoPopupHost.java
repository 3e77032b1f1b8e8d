package unnamed;

/**
 * The host of templates that have no popup: it shows nothing.
 */
public final class NoPopupHost extends PopupHost
{
	public static final NoPopupHost INSTANCE = new NoPopupHost ();

	private NoPopupHost ()
	{
	}

	@Override
	public PopupHost resolveHost (final BindingHost template, final TemplateFactory node)
	{
		// Returns itself for any template, so a lookup never gives null.
		return this;
	}

	@Override
	public void attach (final BindingHost template, final TemplateFactory node)
	{
	}

	@Override
	public void detach (final TemplateFactory node)
	{
	}
}
