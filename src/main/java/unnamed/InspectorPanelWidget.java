/*
 * Non-abstract main-panel class that creates a fresh InspectorPanel for each new node. These
 * panels are only constructed, not bound; InspectorPanel.create is the path that binds and
 * initializes one.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

public class InspectorPanelWidget extends MainPanelWidget
{

	public InspectorPanelWidget()
	{
		super("inspector_panel_widget", 0);
	}

	@Override
	public void define()
	{
		// Uses the panel dependencies, not the base dependencies that MainPanelWidget uses.
		defineFrom(ServiceRegistry.getPanelDependencies());
	}

	@Override
	protected void defineFrom(List list)
	{
		super.defineFrom(list);
	}

	@Override
	public void finishDefinition()
	{
		super.finishDefinition();
	}

	protected InspectorPanel createInspector()
	{
		return new InspectorPanel();
	}
	
	@Override
	public boolean isAbstract()
	{
		return false;
	}

	@Override
	public String getCategoryPath()
	{
		return "core/main_panels";
	}

	@Override
	protected ViewNode newViewNode()
	{
		return createInspector();
	}

	@Override
	protected ComponentNode newComponentNode()
	{
		return createInspector();
	}

	@Override
	protected ModelBase newModelBase()
	{
		return createInspector();
	}

	@Override
	protected CoreBinding newCoreBinding()
	{
		return createInspector();
	}
}
