package unnamed;

import com.drarovan.ramona.core.DragOverEvent;

/**
 * Binds a value control to a parameter on a scale.
 */
public class Binder
{
	public Binder (final ModulatorSource scale, final DragOverEvent parameter)
	{
		this.scale = scale;
		this.parameter = parameter;
	}

	public ModulatorSource getScale ()
	{
		return scale;
	}

	public DragOverEvent getParameter ()
	{
		return parameter;
	}

	private final ModulatorSource scale;
	private final DragOverEvent parameter;
}
