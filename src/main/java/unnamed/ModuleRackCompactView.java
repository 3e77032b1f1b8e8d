/*
 * Compact rack view: a header wrapping the rack's device, framed in a clipped panel with a margin
 * and a divider, stacked above a ModuleRackDetailView of the same rack. create runs buildLayout,
 * then onInit, then asserts validity. Presses and releases are consumed by returning true. Update
 * and change events both create a ModuleRackPanel for the current rack and attach this view to it.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.Alignment;
import com.drarovan.base.geom.DoubleRectangle;

public class ModuleRackCompactView extends ModuleRackBase
{
	static public ModuleRackCompactView create(final ModuleHost rack)
	{
		ModuleRackCompactView view = new ModuleRackCompactView();
		view.buildLayout(rack);
		view.onInit();
		assert Asserts.check(view.isValid());
		return view;
	}
	
	protected ModuleRackCompactView() {}
	
	protected final void buildLayout(final ModuleHost rack)
	{
		super.initLayout();
		// Has to come before onInit, which checks the rack only when one is set.
		setRack(rack);
		
		ComponentNode header = ComponentNode.wrap(ModuleRackDevice.create(rack), 2);
		header.setColor(registry().getHeaderColor());
		header.setAlignment(Alignment.CENTER);
		
		ComponentNode rackView = ComponentNode.wrap(header, 3);
		rackView.setColor(registry().getPanelColor());
		rackView.setVisible(true);
		rackView.setClipped(true);
		rackView.setSpacing(new Margin(141L));
		rackView.setGap(Divider.create());
		
		ModuleRackDetailView detailView = ModuleRackDetailView.create(rack);
		
		setDevice(Group.create(3, new TrackHost[] { rackView, detailView }));
	}
	
	@Override
	protected boolean onPress(double x, double y, InputAction action)
	{
		return true;
	}
	
	@Override
	protected void onUpdate(UpdateEvent update)
	{
		notifyRackChanged();
	}
	
	private void notifyRackChanged()
	{
		// A panel is created on every update or change event; none is kept on the view.
		ModuleRackPanel panel = ModuleRackPanel.create(getRack());
		panel.attachView(this);
	}

	@Override
	protected boolean onRelease(double x, double y, InputAction action, DoubleRectangle clipBounds)
	{
		return true;
	}

	@Override
	protected void onChange(ChangeEvent event)
	{
		notifyRackChanged();
	}
}
