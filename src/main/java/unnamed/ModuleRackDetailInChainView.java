/*
 * Rack detail view with three slots, each node being a ModuleDevice built from its device context.
 * create sets the rack and runs initialize before onInit, then asserts validity.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class ModuleRackDetailInChainView extends ModuleRackDetailChainBase
{
	static public ModuleRackDetailInChainView create(final ModuleHost rack)
	{
		ModuleRackDetailInChainView view = new ModuleRackDetailInChainView();
		view.initializeRack(rack);
		view.onInit();
		assert Asserts.check(view.isValid());
		return view;
	}

	protected ModuleRackDetailInChainView() {}
	protected final void initializeRack(ModuleHost rack) { super.setRack(rack); initialize(); }
	
	protected ModuleRackBase2 createDetail(DeviceContext context)
	{
		return ModuleDevice.create(context);
	}
	
	@Override
	protected int getSlotCount()
	{
		return 3;
	}
	
	@Override
	protected TrackHost createNode(DeviceContext context)
	{
		return createDetail(context);
	}
}
