/*
 * Base for components that live inside a device host. Its many interface getters resolve to just
 * two sources: getRackWidget for the instance side and getFactoryBase for the type side. A
 * subclass therefore only has to supply those two. The host is read from the inherited processor
 * and cast to DeviceContext.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

public abstract class ModuleBase extends ComponentBase implements ModuleInterface
{


    protected ModuleBase()
    {
        super();
    }


    protected final void onLayout()
    {
    }


	@Override
	public ProcessorBase getProcessor() {
		return this.getHost();
	}


	public abstract ModuleRackBase2 getRackWidget();

	/**
	 * Throws unless a subclass overrides it. Every type-side getter here, getClipContext included,
	 * goes through this method, so without an override the first such call fails.
	 */
	public ModuleWidget getFactoryBase()
	{
		throw new IllegalStateException();
	}

	/**
	 * The cast assumes the processor attached to this component is a DeviceContext; any other
	 * processor gives ClassCastException here and in getProcessor and getPortOwner.
	 */
	public DeviceContext getHost()
	{
		return (DeviceContext)super.getProcessor();
	}

	@Override
	public boolean checkInvariants() {
		return super.checkInvariants();
	}

	@Override
	public ToggleWidgetBase getComponentFactory() {
		return this.getFactoryBase();
	}

	@Override
	public ComponentBase getComponentBase() {
		return this.getRackWidget();
	}

	@Override
	public ObjectType getObjectType() {
		return this.getFactoryBase();
	}

	@Override
	public CoreObject getCoreObject() {
		return this.getRackWidget();
	}

	@Override
	public ObjectType getComponentNodeFactory() {
		return this.getFactoryBase();
	}

	@Override
	public ComponentNode getComponentNode() {
		return this.getRackWidget();
	}

	@Override
	public ObjectType getModelFactory() {
		return this.getFactoryBase();
	}

	@Override
	public ModelBase getModelBase() {
		return this.getRackWidget();
	}

	@Override
	public ObjectType getRedSource() {
		return this.getFactoryBase();
	}

	@Override
	public HostBinding getHostBinding() {
		return this.getRackWidget();
	}

	@Override
	public ObjectType getAlphaSource() {
		return this.getFactoryBase();
	}

	@Override
	public TrackHost getBindingHost() {
		return this.getRackWidget();
	}

	@Override
	public ObjectType getParamFactory() {
		return this.getFactoryBase();
	}

	@Override
	public BindingFactory getBindingFactory() {
		return this.getRackWidget();
	}

	@Override
	public CoreBinding getCoreBinding() {
		return this.getRackWidget();
	}

	@Override
	public ClipContext getClipContext() {
		return this.getFactoryBase();
	}

	@Override
	public Object clone() {
		return this.getRackWidget();
	}

	/** The module, which owns the ports the component shows. */
	public DeviceContext getPortOwner()
	{
		return getHost();
	}
}
