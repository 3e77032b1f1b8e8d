/*
 * Builds a rack device with one widget: create attaches the host, runs the init hook and finishes
 * initialization, then asserts a valid status before returning.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class ModuleRackDevice extends ModuleRackDeviceBase
{

	public static ModuleRackDevice create(final ModuleHost host)
   {
   		final ModuleRackDevice self = new ModuleRackDevice();
   		self.initialize(host);
   		self.finishInit();
   		assert Asserts.check(self.getStatus());
   		return self;
   }

    protected ModuleRackDevice()
    {
        super();
    }

    protected final void initialize(final ModuleHost host)
    {
        super.attachHost(host);
        this.onInit();
    }

	@Override
	protected BindingHost createWidgetFor(final DeviceContext host) {
		return createWidget(host);
	}

	/**
	 * One widget per device; createWidgetFor builds it as a ModuleRackWidget for the given host.
	 */
	@Override
	protected int getWidgetCount() {
		return 1;
	}

    protected ModuleRackBase2 createWidget(final DeviceContext host)
    {
        return ModuleRackWidget.create(host);
    }
}
