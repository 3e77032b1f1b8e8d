package unnamed;

/**
 * The editor of a control panel's value over a time range, following what its automation links
 * to.
 */
public class ValueEditor
{
	public void setRange (final RenderRange range)
	{
		this.range = range;
	}

	public RenderRange getRange ()
	{
		return range;
	}

	public StateValue<Object> getLinkTarget ()
	{
		return linkTarget;
	}

	/**
	 * Holds null until a target is set; getLinkTarget always returns this same StateValue.
	 */
	private final StateValue<Object> linkTarget = new StateValue<> (null);
	private RenderRange range;
}
