/*
 * Factory widget for ModuleDevice: the component, model and binding creators each call
 * createDevice, so each role is handed a new ModuleDevice object. init takes its layers from
 * ServiceRegistry.getDetailLayers(), and the widget reports itself as non-root under the
 * "core/device" prefix.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

public class ModuleDetailWidget extends ModuleWidget
{
	public ModuleDetailWidget() { super("module_detail_widget", 0); }
	
	@Override public void init() { init(ServiceRegistry.getDetailLayers()); }
	@Override protected void init(List layers) { super.init(layers); }
	
	@Override public void reset() { super.reset(); }
	protected ModuleDevice createDevice() { return new ModuleDevice(); }
	@Override public boolean isRoot() { return false; }
	@Override public String getPrefix() { return "core/device"; }
	@Override protected ComponentNode createComponent() { return createDevice(); }
	@Override protected ModelBase createModel() { return createDevice(); }
	@Override protected CoreBinding createBinding() { return createDevice(); }
}
