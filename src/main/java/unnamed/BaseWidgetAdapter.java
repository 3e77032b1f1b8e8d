package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * Adapter that hands every role to getBasePanel or getMainPanel; subclasses supply both.
 */
public abstract class BaseWidgetAdapter extends ViewNode
	implements PanelComponent
{

	protected BaseWidgetAdapter()
	{
	}

	protected final void initState()
	{
	}

	public abstract BasePanelWidget getBasePanel();

	/**
	 * Throws unless a subclass overrides it, so every accessor that uses it throws too.
	 */
	public MainPanelWidget getMainPanel()
	{
		throw new IllegalStateException();
	}

	@Override
	public void release()
	{
		super.release();
	}

	@Override
	public EnvNode getEnvNode()
	{
		return getMainPanel();
	}

	@Override
	public BindingHost getBindingHost()
	{
		return getBasePanel();
	}

	@Override
	public ComponentNode getComponentNode()
	{
		return getBasePanel();
	}

	@Override
	public ModelBase getModelBase()
	{
		return getBasePanel();
	}

	@Override
	public ViewNode getViewNode()
	{
		return getBasePanel();
	}

	@Override
	public ViewFactory getViewFactory()
	{
		return getMainPanel();
	}

	@Override
	public ObjectType getObjectType()
	{
		return getMainPanel();
	}

	@Override
	public CoreObject getCoreObject()
	{
		return getBasePanel();
	}

	/**
	 * Returns the base panel itself, not a copy.
	 */
	@Override
	public Object clone()
	{
		return getBasePanel();
	}

	@Override
	public ParamFactory getParamFactory()
	{
		return getMainPanel();
	}

	@Override
	public AlphaSource getAlphaSource()
	{
		return getMainPanel();
	}

	@Override
	public ModelFactory getModelFactory()
	{
		return getMainPanel();
	}

	@Override
	public RedSource getRedSource()
	{
		return getMainPanel();
	}

	@Override
	public BindingFactory getBindingFactory()
	{
		return getBasePanel();
	}

	@Override
	public ClipContext getClipContext()
	{
		return getMainPanel();
	}

	@Override
	public CoreBinding getCoreBinding()
	{
		return getBasePanel();
	}

	@Override
	public HostBinding getHostBinding()
	{
		return getBasePanel();
	}
}
