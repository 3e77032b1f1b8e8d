package unnamed;

/**
 * The document's arrangement: its timelines and the automation override state. A parameter moved
 * by hand while its automation plays overrides the automation until the overrides are reset; going
 * back to the arrangement (from launched clips) resets them too.
 */
public class Arranger
{
	private final ArrangerTimelines timelines = new ArrangerTimelines ();
	private final BooleanValue automationOverride = new BooleanValue (false);

	public ArrangerTimelines timelines ()
	{
		return timelines;
	}

	/** On while some parameter overrides its automation. */
	public BooleanValue automationOverrideValue ()
	{
		return automationOverride;
	}

	public void resetAutomationOverrides ()
	{
		// Clears the override state for all parameters at once; no single override can be cleared
		// on its own.
		automationOverride.setBoolValue (false);
	}

	public void returnToArrangement ()
	{
		// Going back to the arrangement does nothing beyond resetting the overrides.
		resetAutomationOverrides ();
	}
}
