package unnamed;

/** How a document shows its parameters: its display mode, null for plain values. */
public class DocumentDisplaySettings
{
	public DisplayMode getDisplayMode ()
	{
		return displayMode;
	}

	public void setDisplayMode (final DisplayMode displayMode)
	{
		this.displayMode = displayMode;
	}

	private volatile DisplayMode displayMode;
}
