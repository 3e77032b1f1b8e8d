package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * Base for inspector panels. It points every component accessor either at this panel, cast through
 * the registry's inspector widget, or at that widget itself. Because it overrides getMainPanel to
 * return the widget, the accessors inherited from BaseWidgetAdapter return the widget instead of
 * throwing.
 */
public abstract class InspectorPanelBase extends BasePanelWidget
	implements InspectorComponent
{

	protected InspectorPanelBase()
	{
	}

	/**
	 * Empty final hook; InspectorPanel.initialize calls it right after bind.
	 */
	protected final void onInit()
	{
	}

	public InspectorPanel getInspectorPanel()
	{
		// Casts this panel through the registry's inspector widget, and the result is cast to
		// InspectorPanel.
		return (InspectorPanel)ServiceRegistry.getInspectorPanelWidget().cast((CoreObject)(InspectorPanel)this);
	}

	public InspectorPanelWidget getInspectorWidget()
	{
		return ServiceRegistry.getInspectorPanelWidget();
	}

	/**
	 * An inspector panel is an object of the inspector widget class.
	 */
	@Override
	public ModelClass getModelClass()
	{
		return getInspectorWidget();
	}

	@Override
	public void release()
	{
		super.release();
	}

	@Override
	public ObjectType getEnvNode()
	{
		return getInspectorWidget();
	}

	@Override
	public TrackHost getBindingHost()
	{
		return getInspectorPanel();
	}

	@Override
	public ComponentNode getComponentNode()
	{
		return getInspectorPanel();
	}

	@Override
	public ModelBase getModelBase()
	{
		return getInspectorPanel();
	}

	@Override
	public ViewNode getViewNode()
	{
		return getInspectorPanel();
	}

	@Override
	public ObjectType getViewFactory()
	{
		return getInspectorWidget();
	}

	@Override
	public ObjectType getObjectType()
	{
		return getInspectorWidget();
	}

	@Override
	public CoreObject getCoreObject()
	{
		return getInspectorPanel();
	}

	@Override
	public Object clone()
	{
		return getInspectorPanel();
	}

	@Override
	public ObjectType getParamFactory()
	{
		return getInspectorWidget();
	}

	@Override
	public ObjectType getAlphaSource()
	{
		return getInspectorWidget();
	}

	@Override
	public MainPanelWidget getMainPanel()
	{
		// InspectorPanelWidget extends MainPanelWidget, so the registry's widget can serve as the
		// main panel.
		return getInspectorWidget();
	}

	@Override
	public BasePanelWidget getBasePanel()
	{
		return getInspectorPanel();
	}

	@Override
	public ObjectType getModelFactory()
	{
		return getInspectorWidget();
	}

	@Override
	public ObjectType getRedSource()
	{
		return getInspectorWidget();
	}

	@Override
	public BindingFactory getBindingFactory()
	{
		return getInspectorPanel();
	}

	@Override
	public ClipContext getClipContext()
	{
		return getInspectorWidget();
	}

	@Override
	public CoreBinding getCoreBinding()
	{
		return getInspectorPanel();
	}

	@Override
	public HostBinding getHostBinding()
	{
		return getInspectorPanel();
	}
	
}
