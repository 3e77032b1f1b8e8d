package unnamed;

import com.drarovan.ramona.core.Asserts;

import java.util.ArrayList;
import java.util.List;

/**
 * (The generated rack views name this level DeviceBase, which the devices with declared parameters
 * take; the rack views here call it RackViewBase.)
 * <p>
 * A view of a module rack that shows one node per module (the rack's row of module toggles and
 * its detail views). It is set up for its rack; when its setup ends it makes the nodes, in the
 * rack's order of modules. The views name the node they make per module createNode or
 * createWidgetFor.
 */
public abstract class RackViewBase extends ModelBase
{
	protected final List children = new ArrayList ();
	private ModuleHost rack;
	private boolean initialized;

	protected RackViewBase ()
	{
	}

	protected void setRack (final ModuleHost rack)
	{
		assert Asserts.check (rack != null && this.rack == null);
		this.rack = rack;
	}

	protected final void attachHost (final ModuleHost rack)
	{
		setRack (rack);
	}

	public ModuleHost getContext ()
	{
		return rack;
	}

	/** Ends the setup: the nodes of the modules are made. */
	protected void onInit ()
	{
		finishInit ();
	}

	protected void finishInit ()
	{
		assert Asserts.check (!initialized);
		rebuildChildren ();
		initialized = true;
	}

	public boolean getStatus ()
	{
		return initialized && isValid ();
	}

	/** Makes the nodes again, one per module of the rack. */
	protected void rebuildChildren ()
	{
		children.clear ();
		if (rack == null)
			return;
		for (final DeviceContext module : rack.getDevices ())
			children.add (createNode (module));
	}

	public List getChildNodes ()
	{
		return children;
	}

	protected TrackHost createNode (final DeviceContext module)
	{
		return (TrackHost) createWidgetFor (module);
	}

	protected BindingHost createWidgetFor (final DeviceContext module)
	{
		throw new IllegalStateException ();
	}

	/** How many slots the view lays its nodes out in. */
	protected int getSlotCount ()
	{
		return getWidgetCount ();
	}

	protected int getWidgetCount ()
	{
		return 1;
	}
}
