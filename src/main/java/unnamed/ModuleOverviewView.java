/*
 * Lays out the overview of a device as a group of three nodes: a row of input ports, a content
 * node over the device, and a row of output ports. create runs buildLayout, then onInit, then
 * asserts validity, so the whole node tree exists before initialisation. The preferred size is
 * taken from the first port's name when there are ports.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.Alignment;
import com.drarovan.base.geom.LongSize;
import java.util.List;

public class ModuleOverviewView extends ModuleOverviewViewBase
{
	static public ModuleOverviewView create(DeviceContext context)
	{
		ModuleOverviewView view = new ModuleOverviewView();
		view.buildLayout(context);
		view.onInit();
		assert Asserts.check(view.isValid());
		return view;
	}
	
	protected ModuleOverviewView() {}
	
	protected final void buildLayout(DeviceContext context)
	{
		// Set before anything else, because the layout's device comes from this same context.
		super.setContext(context);
		
		initialize();
		
		Layout layout = Layout.of(new DeviceRef(context.getDevice())); 
		layout.setStyle(theme().getColors().getBackground());
		layout.setAlignment(Alignment.CENTER);
		
		ComponentNode content = ComponentNode.withInsets(layout, 7, 7, 3, 3);
		content.setColor(registry().getColor());
		content.setVisible(true);
		content.setClipped(true);
		
		setWidthPolicy(Settings2.getDefault());
		setHeightPolicy(Settings2.getDefault());
		
		setDevice(Group.create(0, new TrackHost[] { buildDeviceRow(true), content, buildDeviceRow(false) }));
	}
	
	// One port node per input (above the content) or output (below it)
	private TrackHost buildDeviceRow(boolean inputs)
	{
		EventPorts ports = getPortOwner().getPorts();
		List<PortInfo> portInfos = inputs ? ports.getInputs() : ports.getOutputs();
		Group group = Group.withSize(3);
		Spacing spacing = new Spacing(5L);
		
		for (PortInfo info : portInfos)
		{
			PortNode portNode = PortNode.create();
			portNode.setSpacing(spacing);
			portNode.setGap(spacing);
			portNode.setColor(registry().getPortColor());
			group.addNode(portNode);
		}
		
		// Inputs get 3 on the first inset and 0 on the second, outputs the reverse; the last two
		// insets are 3 in both cases.
		return ComponentNode.withInsets(group, inputs ? 3 : 0, inputs ? 0 : 3, 3, 3);
	}
	
	
	@Override
	protected LongSize getPreferredSize() {
		
		EventPorts ports = getPortOwner().getPorts();
		// With a null port list or no ports, the size falls back to a fixed 15 by 15.
		if(ports != null && ports.size() > 0) {
			return sizeOf(ports.get(0).getName(), 33L);
		}

		return sizeOf(15L, 15L);
	}
}
