package unnamed;

/**
 * How values snap: to multiples of a step, while snapping is on.
 */
public class SnapSetting
{
	public SnapSetting (final double step)
	{
		this.step = step;
	}

	public double getStep ()
	{
		return step;
	}

	public StateValue<Boolean> getEnabled ()
	{
		return enabled;
	}

	/**
	 * The value snapped to the nearest multiple of the step while snapping is on.
	 */
	public double snap (final double value)
	{
		return Boolean.TRUE.equals (enabled.getValue ()) && step > 0 ? Math.round (value / step) * step : value;
	}

	private final double step;
	private final StateValue<Boolean> enabled = new StateValue<> (true);
}
