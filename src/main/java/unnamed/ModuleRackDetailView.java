/*
 * Rack detail view that shows the rack's devices in three slots. Each device is a ModuleDevice
 * wrapped in a left-edge layout; the edge node is bound to the module's id and index, and the
 * device's title node to the id alone. rebuildChildren replaces all children with one group of
 * device contexts sorted by module order.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.HorizontalSide;
import java.util.Comparator;

public class ModuleRackDetailView extends ModuleRackDetailBase
{
	static public ModuleRackDetailView create(ModuleHost rack)
	{
		ModuleRackDetailView view = new ModuleRackDetailView();
		view.initRack(rack);
		view.onInit();
		assert Asserts.check(view.isValid());
		return view;
	}

	protected ModuleRackDetailView() {}
	protected final void initRack(ModuleHost rack) { super.setRack(rack); initialize(); }
	
	@Override
	protected TrackHost createNode(DeviceContext context)
	{
		ModuleDevice device = ModuleDevice.create(context);
		EdgeLayout layout = EdgeLayout.create(device, HorizontalSide.LEFT);
		bindNode(layout.getEdgeNode(), new ModuleSlotKey(context.getModuleId(), context.getModuleIndex()));
		bindNode(device.getTitleNode(), context.getModuleId());
		return layout;
	}
	
	@Override protected int getSlotCount() { return 3; }
	
	@Override
	protected void rebuildChildren()
	{
		children.clear();
		EnvGroup group = new EnvGroup();
		children.add(group);
		
		// The empty group is already added when there is no context, so after a rebuild children
		// always holds exactly one group.
		if(getContext() == null) return;
		for (DeviceContext context : getContext().getDevices())
			group.add(context);
		// Sorted by ascending ModuleOrder.getOrder after all contexts are added; for orders 2, 0
		// and 1 the group ends up as 0, 1, 2.
		group.sort(Comparator.comparingInt(ModuleOrder::getOrder));
	}
}
