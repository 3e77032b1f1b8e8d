package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class VibratoDeviceTest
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
		assertNotSame (device.getState (), copy.getState ());
	}
}
