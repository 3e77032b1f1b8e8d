package unnamed;

/**
 * What a document keeps of its panels' view state, per panel handle, in its settings.
 */
public class PanelViewState
{
	public PanelViewState (final SettingsStore store)
	{
		this.store = store;
	}

	/**
	 * Whether the panel was active, or defaultValue when nothing is kept for it.
	 */
	public boolean isActive (final PanelHandle panel, final boolean defaultValue)
	{
		final String value = store.get (key (panel));
		// A kept value other than "true", in any case, reads as false.
		return value != null ? Boolean.parseBoolean (value) : defaultValue;
	}

	public void setActive (final PanelHandle panel, final boolean active)
	{
		store.put (key (panel), Boolean.toString (active));
	}

	private static String key (final PanelHandle panel)
	{
		// An id "left" gives the key "panel.left.active".
		return "panel." + panel.getId () + ".active";
	}

	private final SettingsStore store;
}
