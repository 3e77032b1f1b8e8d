package unnamed;

import com.drarovan.ramona.core.DoubleAttribute;

/**
 * Binds a value control to a parameter on a scale.
 */
public class Binder
{
	public Binder (final ModulatorSource scale, final DoubleAttribute parameter)
	{
		this.scale = scale;
		// Both are kept as given and never replaced afterwards.
		this.parameter = parameter;
	}

	public ModulatorSource getScale ()
	{
		return scale;
	}

	public DoubleAttribute getParameter ()
	{
		return parameter;
	}

	private final ModulatorSource scale;
	private final DoubleAttribute parameter;
}
