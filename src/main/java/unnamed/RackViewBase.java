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
public abstract class RackViewBase extends ComponentNode
{
	/**
	 * Filled by rebuildChildren with whatever createNode made. showChildren expands an EnvGroup
	 * entry into one node per module.
	 */
	protected final List children = new ArrayList ();
	private final java.util.Map<Object, BindingHost> boundNodes = new java.util.HashMap<> ();
	private ModuleHost rack;
	private boolean initialized;

	protected RackViewBase ()
	{
	}

	protected void setRack (final ModuleHost rack)
	{
		// The rack is set once and must not be null; a second call fails the assertion.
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
		// Setup runs only once. initialized is set only after both steps return, so a throw leaves
		// it false.
		assert Asserts.check (!initialized);
		rebuildChildren ();
		showChildren ();
		initialized = true;
	}

	/**
	 * Shows the nodes: each child node, and for a group of modules a node per module, made by
	 * createNode in the group's order.
	 */
	protected void showChildren ()
	{
		// The content is reset before the nodes are added again.
		setContent (null);
		for (final Object child : children)
		{
			if (child instanceof EnvGroup)
			{
				for (final DeviceContext module : (EnvGroup) child)
					addNode (getNodes ().size (), (BindingHost) createNode (module));
			}
			else if (child instanceof BindingHost)
				addNode (getNodes ().size (), (BindingHost) child);
		}
	}

	/** Keys a node, so that the view finds it again (getBoundNode). */
	protected void bindNode (final BindingHost node, final Object key)
	{
		// Binding the same key again replaces the earlier node.
		boundNodes.put (key, node);
	}

	public BindingHost getBoundNode (final Object key)
	{
		return boundNodes.get (key);
	}

	public boolean getStatus ()
	{
		// False until setup has ended, whatever isValid says.
		return initialized && isValid ();
	}

	/** Makes the nodes again, one per module of the rack. */
	protected void rebuildChildren ()
	{
		children.clear ();
		// With no rack, the view has no children.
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
		// A subclass must override createNode or createWidgetFor, or the first module throws here.
		// A rack with no modules never gets this far.
		throw new IllegalStateException ();
	}

	/** How many slots the view lays its nodes out in. */
	protected int getSlotCount ()
	{
		return getWidgetCount ();
	}

	protected int getWidgetCount ()
	{
		// One slot by default, so nodes sit in a single column.
		return 1;
	}

	/**
	 * The nodes in rows of getSlotCount, each row as high as its highest node and each node a
	 * slot wide.
	 */
	@Override
	protected void layout ()
	{
		// At least one slot, so the row step and the width division never use 0.
		final int slots = Math.max (1, getSlotCount ());
		// Integer division leaves the remainder unused, e.g. width 250 in 3 slots gives 83 each,
		// with 1 left over.
		final long slotWidth = innerWidth () / slots;
		final List<BindingHost> nodes = getNodes ();
		long y = getInsetTop ();
		// Rows of the given number of slots, e.g. 7 nodes in 3 slots make rows of 3, 3 and 1.
		for (int row = 0; row < nodes.size (); row += slots)
		{
			int height = 0;
			for (int i = row; i < Math.min (nodes.size (), row + slots); i++)
				height = Math.max (height, preferredHeightOf (nodes.get (i)));
			for (int i = row; i < Math.min (nodes.size (), row + slots); i++)
				place (nodes.get (i), getInsetLeft () + (i - row) * slotWidth, y, slotWidth, height);
			y += height;
		}
	}

	@Override
	protected int contentPreferredHeight ()
	{
		// Same rows as layout, so this equals how far layout moves down from the top inset, e.g.
		// rows 20 and 30 high give 50. Insets are not included.
		final int slots = Math.max (1, getSlotCount ());
		final List<BindingHost> nodes = getNodes ();
		int total = 0;
		for (int row = 0; row < nodes.size (); row += slots)
		{
			int height = 0;
			for (int i = row; i < Math.min (nodes.size (), row + slots); i++)
				height = Math.max (height, preferredHeightOf (nodes.get (i)));
			total += height;
		}
		return total;
	}
}
