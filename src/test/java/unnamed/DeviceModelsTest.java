/*
 * Checks that a device built from the registry's panel definition has that definition as its
 * state's model class and the id "vibrato", and that an engine device made by its engine class can
 * be cloned.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class DeviceModelsTest
{
	@Test
	void aDeviceModelTakesItsStateFromItsDefinitionAndACopyGetsAFreshOne ()
	{
		final PanelDevice definition = ServiceRegistry.getPanelDevice ();
		final VibratoDevice device = VibratoDevice.create (definition);
		assertSame (definition, device.getState ().getModelClass ());
		assertEquals ("vibrato", device.getDeviceId ());

		final VibratoDevice copy = device.copy ();
		assertSame (definition, copy.getState ().getModelClass ());
		// The copy gets its own state object, yet it still answers the same definition.
		assertNotSame (device.getState (), copy.getState ());
	}

	@Test
	void anEngineDeviceIsCopiedThroughItsEngineClass ()
	{
		final EngineDevice device = (EngineDevice) ServiceRegistry.getEngine ().newInstance ();
		final Object copy = device.clone ();
		assertNotSame (device, copy);
		assertSame (ServiceRegistry.getEngine (), ((EngineDevice) copy).getModelClass ());
		// copyNode also returns a new object rather than the device itself.
		assertNotSame (device, device.copyNode ());
	}
}
