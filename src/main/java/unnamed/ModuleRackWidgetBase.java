/*
 * Base for the rack widget that wires the getters of ModuleBase to concrete sources.
 * getFactoryBase and the other type-side getters return the ModuleToggleWidget held by
 * ServiceRegistry. getRackWidget and the instance-side getters return asWidget. Overriding
 * getFactoryBase here keeps the inherited type-side getters from throwing. onSetup is an empty
 * hook called by ModuleRackWidget during initialization.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

public abstract class ModuleRackWidgetBase extends ModuleRackBase2 implements WidgetInterface
{


    protected ModuleRackWidgetBase()
    {
        super();
    }

    protected final void onSetup()
    {
    }

    /**
     * Asks the registered ModuleToggleWidget type for a copy of this object. The cast back
     * requires this instance to be a ModuleRackWidget, otherwise ClassCastException. Every
     * instance-side getter, clone included, returns this result.
     */
    public ModuleRackWidget asWidget()
    {
        return (ModuleRackWidget)ServiceRegistry.getModuleToggleWidget().copyOf((CoreObject)(ModuleRackWidget)this);
    }

    public ModuleToggleWidget getFactory()
    {
        return ServiceRegistry.getModuleToggleWidget();
    }

	@Override
	public ModelClass getModelClass() {
		return this.getFactory();
	}

	@Override
	public boolean checkInvariants() {
		return super.checkInvariants();
	}

	@Override
	public ModuleWidget getFactoryBase() {
		return this.getFactory();
	}

	@Override
	public ModuleRackBase2 getRackWidget() {
		return this.asWidget();
	}

	@Override
	public ObjectType getObjectType() {
		return this.getFactory();
	}

	@Override
	public CoreObject getCoreObject() {
		return this.asWidget();
	}

	@Override
	public ToggleWidgetBase getComponentFactory() {
		return this.getFactory();
	}

	@Override
	public ComponentBase getComponentBase() {
		return this.asWidget();
	}

	@Override
	public ObjectType getComponentNodeFactory() {
		return this.getFactory();
	}

	@Override
	public ComponentNode getComponentNode() {
		return this.asWidget();
	}

	@Override
	public ObjectType getModelFactory() {
		return this.getFactory();
	}

	@Override
	public ModelBase getModelBase() {
		return this.asWidget();
	}

	@Override
	public ObjectType getRedSource() {
		return this.getFactory();
	}

	@Override
	public HostBinding getHostBinding() {
		return this.asWidget();
	}

	@Override
	public ObjectType getAlphaSource() {
		return this.getFactory();
	}

	@Override
	public TrackHost getBindingHost() {
		return this.asWidget();
	}

	@Override
	public ObjectType getParamFactory() {
		return this.getFactory();
	}

	@Override
	public BindingFactory getBindingFactory() {
		return this.asWidget();
	}

	@Override
	public CoreBinding getCoreBinding() {
		return this.asWidget();
	}

	@Override
	public ClipContext getClipContext() {
		return this.getFactory();
	}

	@Override
	public Object clone() {
		return this.asWidget();
	}

}
