package unnamed;

/**
 * An object a host stands for (AbstractColorHost.createTarget), and what a model parameter is set
 * to act on (AbstractParameter.setTarget): an element with a display input minimum that a strong
 * target association owns.
 */
public class Target extends AbstractColorHost implements TargetRef
{
	public Target ()
	{
	}

	@Override
	public Target createTarget ()
	{
		// A Target stands for itself, so no separate object is made.
		return this;
	}
}
