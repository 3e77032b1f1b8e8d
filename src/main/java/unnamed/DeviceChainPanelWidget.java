/*
 * Non-abstract main-panel class that creates a fresh ChannelModel for each new node and adds the
 * channel property to its definition. defineFrom first runs the base definition, then creates the
 * channel binding, adds it and calls afterBind. getChannelHandler therefore returns null until
 * define has run.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

public class DeviceChainPanelWidget extends MainPanelWidget
{
	private ChannelBinding channelHandler;

	public DeviceChainPanelWidget()
	{
		super("device_chain_panel_widget", 0);
	}

	@Override
	public void define()
	{
		defineFrom(ServiceRegistry.getPanelDependencies());
	}

	@Override
	protected void defineFrom(List list)
	{
		super.defineFrom(list);
		channelHandler = createChannelHandler();
		addProperty(channelHandler, list);
		channelHandler.afterBind();
		
	}

	@Override
	public void finishDefinition()
	{
		super.finishDefinition();
	}

	protected ChannelModel createModel()
	{
		return new ChannelModel();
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

	public final ChannelBinding getChannelHandler()
	{
		return channelHandler;
	}

	/**
	 * Subclasses may override this to supply their own binding.
	 */
	protected ChannelBinding createChannelHandler()
	{
		return new ChannelBinding();
	}

	@Override
	protected ViewNode newViewNode()
	{
		// Each call makes a new model, so the four node kinds never share one.
		return createModel();
	}

	@Override
	protected ComponentNode newComponentNode()
	{
		return createModel();
	}

	@Override
	protected ModelBase newModelBase()
	{
		return createModel();
	}

	@Override
	protected CoreBinding newCoreBinding()
	{
		return createModel();
	}
}
