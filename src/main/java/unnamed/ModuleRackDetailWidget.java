/*
 * Factory for ModuleRackDetailView: node and binding creation each return a new view built by the
 * no-argument constructor, with no rack set. Its layers come from
 * ServiceRegistry.getDetailInChainLayers(), and it is non-root under the "core/device" prefix.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

public class ModuleRackDetailWidget extends ToggleWidgetBase
{
	public ModuleRackDetailWidget() { super("module_rack_detail_in_device_chain_widget", 0); }
	
	@Override public void init() { init(ServiceRegistry.getDetailInChainLayers()); }
	@Override protected void init(List layers) { super.init(layers); }
	
	@Override public void reset() { super.reset(); }
	protected ModuleRackDetailView createDetailView() { return new ModuleRackDetailView(); }
	@Override public boolean isRoot() { return false; }
	@Override public String getPrefix() { return "core/device"; }
	@Override protected ModelBase createNode() { return createDetailView(); }
	@Override protected CoreBinding createBinding() { return createDetailView(); }
}
