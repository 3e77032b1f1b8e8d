/*
 * Base for the rack device that answers its many interface getters from two sources. Type-side
 * queries go to getToggleWidget, the ModuleRackToggleWidget held by ServiceRegistry, and
 * instance-side queries go to getDevice. onInit is an empty hook called by ModuleRackDevice during
 * initialization.
 */
package unnamed;

import com.drarovan.ramona.core.CoreObject;

public abstract class ModuleRackDeviceBase extends RackViewBase implements DeviceInterface
{

	protected ModuleRackDeviceBase()
    {
        super();
    }

    protected final void onInit()
    {
    }

    /**
     * Asks the registered toggle-widget type for a copy of this object and casts the copy back.
     * The casts require this instance to be a ModuleRackDevice, otherwise ClassCastException.
     * getCoreObject, getTaskNode, getHostBinding, clone and the other instance-side getters all
     * return this result.
     */
    public ModuleRackDevice getDevice()
    {
        // Typed copy obtained from the registered factory
        return (ModuleRackDevice)ServiceRegistry.getModuleRackToggleWidget().copyOf((CoreObject)(ModuleRackDevice)this);
    }

    public ModuleRackToggleWidget getToggleWidget()
    {
        return ServiceRegistry.getModuleRackToggleWidget();
    }

	@Override
	public ModelClass getModelClass() {
		return this.getToggleWidget();
	}

	@Override
	public boolean checkInvariants() {
		return super.checkInvariants();
	}

	@Override
	public ToggleWidgetBase getToggleWidgetBase() {
		return this.getToggleWidget();
	}

	@Override
	public RackViewBase getDeviceBase() {
		return this.getDevice();
	}

	@Override
	public ObjectType getObjectType() {
		return this.getToggleWidget();
	}

	@Override
	public CoreObject getCoreObject() {
		return this.getDevice();
	}

	@Override
	public ObjectType getTaskFactory() {
		return this.getToggleWidget();
	}

	@Override
	public ModelBase getTaskNode() {
		return this.getDevice();
	}

	@Override
	public ObjectType getRedSource() {
		return this.getToggleWidget();
	}

	@Override
	public HostBinding getHostBinding() {
		return this.getDevice();
	}

	@Override
	public ObjectType getAlphaSource() {
		return this.getToggleWidget();
	}

	@Override
	public TrackHost getBindingHost() {
		return this.getDevice();
	}

	@Override
	public ObjectType getParamFactory() {
		return this.getToggleWidget();
	}

	@Override
	public BindingFactory getBindingFactory() {
		return this.getDevice();
	}

	@Override
	public com.drarovan.ramona.core.CoreBinding getCoreBinding() {
		return this.getDevice();
	}

	@Override
	public ClipContext getClipContext() {
		return this.getToggleWidget();
	}

	@Override
	public Object clone() {
		return this.getDevice();
	}

}
