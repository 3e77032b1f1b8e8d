package unnamed;

/** How a document shows its parameters: its display mode, null for plain values. */
public class DocumentDisplaySettings
{
	public ParameterDisplayMode getDisplayMode ()
	{
		return displayMode;
	}

	public void setDisplayMode (final ParameterDisplayMode displayMode)
	{
		this.displayMode = displayMode;
	}

	private volatile ParameterDisplayMode displayMode;
}
