/*
 * Checks that a step sequencer declares five parameters and a first event named Step, and that an
 * event carrying 3 sets its step to 3.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StepSequencerTest
{
	@Test
	void declaresItsParametersAndAnEventSetsTheStep ()
	{
		final StepSequencer sequencer = StepSequencer.create ();
		assertEquals (5, sequencer.getParameters ().size ());
		assertEquals ("Step", ((AtomParameter) sequencer.getEvents ().get (0)).getName ());

		sequencer.onEvent (new Event (sequencer, 3), 3, 0);
		assertEquals (3, sequencer.getStep ());
	}
}
