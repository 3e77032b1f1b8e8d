package unnamed;

import com.drarovan.ramona.core.Asserts;

/**
 * The detail component of one module (an object of ModuleDetailWidget), run on the module.
 */
public class ModuleDevice extends ModuleDeviceBase
{
	public static ModuleDevice create (final DeviceContext module)
	{
		final ModuleDevice self = new ModuleDevice ();
		// Initialized with the module before finishInit. The status is checked only when
		// assertions are enabled.
		self.initialize (module);
		self.finishInit ();
		assert Asserts.check (self.getStatus ());
		return self;
	}

	protected ModuleDevice ()
	{
	}

	/** The node that shows the module's title: its id. */
	public TextLabel getTitleNode ()
	{
		// Built and set as content on the first call only. Later calls return the same label with
		// the id read that first time.
		if (titleNode == null)
		{
			titleNode = TextLabel.createLabel (getHost ().getModuleId ());
			setContent (titleNode);
		}
		return titleNode;
	}

	private TextLabel titleNode;
}
