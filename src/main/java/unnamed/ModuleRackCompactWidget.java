/*
 * Factory for compact rack views that also owns the rack parameter definition. init(List) runs the
 * base init, creates the definition, passes it to initParams with the same layers and then
 * initialises it. getParamDef therefore returns null until init has run.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

public class ModuleRackCompactWidget extends ParamHost2
{
	public ModuleRackCompactWidget() { super("module_rack_compact_widget", 0); }

	@Override
	public void init()
	{
		init(ServiceRegistry.getLayers());
	}
	
	@Override
	protected void init(List layers)
	{
		super.init(layers);
		// Created after super.init, so the definition exists only once the base has set up its
		// layers.
		paramDef = createParamDef();
		initParams(paramDef, layers);
		paramDef.initialize();
	}
	
	@Override
	public void reset()
	{
		super.reset();
	}
	
	protected ModuleRackCompactView createRackView() { return new ModuleRackCompactView(); }
	@Override public String getPrefix() { return "core/device"; }
	public final ModuleRackParam getParamDef() { return paramDef; }
	
	@Override protected ModelBase createNode() { return createRackView(); }
	@Override protected CoreBinding createBinding() { return createRackView(); }

	protected ModuleRackParam createParamDef() { return new ModuleRackParam(); }
	private ModuleRackParam paramDef;
}
