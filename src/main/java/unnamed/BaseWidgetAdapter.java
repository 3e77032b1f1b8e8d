package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * Base for panel views. It gives a panel its default look and tracks whether set-up has finished.
 * It answers each component accessor by forwarding to getBasePanel or getMainPanel. getMainPanel
 * throws here, so every accessor that forwards to it fails until a subclass overrides it, as
 * InspectorPanelBase does.
 */
public abstract class BaseWidgetAdapter extends ViewNode
	implements PanelComponent
{

	protected BaseWidgetAdapter()
	{
	}

	/**
	 * Empty hook; it is final, so subclasses cannot add steps at this point of bind.
	 */
	protected final void initState()
	{
	}

	/**
	 * Gives the panel its default look before it is bound: opaque, framed on every side in the
	 * theme's panel frame.
	 */
	protected void prepare()
	{
		setOpaque(true);
		setFrameStyle(getStyles().getPanelStyle().getFrameStyle());
		setBorderMode(15);
	}

	/**
	 * Ends the panel's set-up; it is initialized from here on.
	 */
	protected void finishInitialization()
	{
		initialized = true;
	}

	@Override
	public boolean isInitialized()
	{
		// Both this class's flag and the parent's state must be set; calling finishInitialization
		// alone is not enough.
		return initialized && super.isInitialized();
	}

	private boolean initialized;

	/**
	 * Whether the user may close the panel.
	 */
	public boolean isClosable()
	{
		return true;
	}

	public abstract BasePanelWidget getBasePanel();

	public MainPanelWidget getMainPanel()
	{
		// There is no main panel at this level; a subclass that has one must override this method.
		throw new IllegalStateException();
	}

	@Override
	public void release()
	{
		super.release();
	}

	@Override
	public ObjectType getEnvNode()
	{
		return getMainPanel();
	}

	@Override
	public TrackHost getBindingHost()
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
	public ObjectType getViewFactory()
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

	@Override
	public Object clone()
	{
		// Returns the base panel itself, not a new copy.
		return getBasePanel();
	}

	@Override
	public ObjectType getParamFactory()
	{
		return getMainPanel();
	}

	@Override
	public ObjectType getAlphaSource()
	{
		return getMainPanel();
	}

	@Override
	public ObjectType getModelFactory()
	{
		return getMainPanel();
	}

	@Override
	public ObjectType getRedSource()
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
