package unnamed;

/**
 * How values snap: to multiples of a step (whether they snap is the editor model's snap-enabled
 * value).
 */
public class SnapSetting
{
	public SnapSetting (final double step)
	{
		// Values snap to multiples of step; with a step of 0.25, for example, they snap to 0.25,
		// 0.5, 0.75 and so on.
		this.step = step;
	}

	public double getStep ()
	{
		return step;
	}

	private final double step;
}
