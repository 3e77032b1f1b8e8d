/*
 * Checks a grid subdivision descriptor. applyDefault puts the binding at THIRTYSECOND, applyValue
 * tells listeners of a change, and setValue writes silently, so OFF becomes the raw value without
 * an event.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GridSubdivisionParamTest
{
	@Test
	void anObjectStartsAtTheSecondTableEntryAndOnlyASetTellsItsListener ()
	{
		final GridSubdivisionParam param = new GridSubdivisionParam ();
		final SubdivisionBinding grid = new SubdivisionBinding ();
		final List<Event> events = new ArrayList<> ();
		final ValueListener<Event> listener = events::add;
		param.applyDefault (grid);
		// The listener is added after the default is applied, so applying the default is not
		// counted.
		param.addListener (grid, listener);

		param.applyValue (grid, SubdivisionEntry.QUARTER);
		param.setValue (grid, SubdivisionEntry.OFF);

		assertEquals (1, events.size ());
		assertEquals (SubdivisionEntry.THIRTYSECOND, events.get (0).getOldValue ());
		assertEquals (SubdivisionEntry.QUARTER, events.get (0).getNewValue ());
		assertSame (SubdivisionEntry.OFF, param.getRawValue (grid));
	}
}
