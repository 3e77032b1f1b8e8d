/*
 * Builds a parameter from the registry's current context and watches a background colour change
 * from two sides: an UndoRootState over the parameter passes recorded changes to Recorder, and a
 * colour listener logs each event's old value. Setting the same colour twice shows, for each set,
 * the order of record, listener and commit.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.ramona.core.ChangeListener;
import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.Property;
import com.drarovan.ramona.undo.UndoRootState;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class VisualParameterTest
{
	@Test
	void aNewParameterHoldsItsDisplayBindingAndRecordsAColourChangeAroundItsListeners ()
	{
		final ParameterHost parameter = (ParameterHost) ServiceRegistry.currentContext ().newInstance ();
		final Color old = parameter.getBackgroundColor ();
		final List<Object> log = new ArrayList<> ();
		new UndoRootState (parameter, false, 1, 1, Thread.currentThread ()).addListener (new Recorder (log));
		parameter.addBackgroundColorListener (e -> log.add (((Event) e).getOldValue ()));

		parameter.setBackgroundColor (Color.BLACK);
		parameter.setBackgroundColor (Color.BLACK);

		// First set: record logs the old colour and black, the listener logs the old colour, then
		// commit. Second set, with black already held: it is still recorded and committed, but no
		// listener entry appears.
		assertEquals (List.of (old, Color.BLACK, old, "commit", Color.BLACK, Color.BLACK, "commit"), log);
		assertSame (Color.BLACK, parameter.getBackgroundColor ());
		// The display binding's parent must be the parameter itself.
		assertSame (parameter, parameter.getDisplayBinding ().getParent ());
	}

	/** Logs the value a recorded handle reads and the value it is set to, then each commit. */
	private static final class Recorder extends ChangeRecorder implements ChangeListener
	{
		Recorder (final List<Object> log)
		{
			this.log = log;
		}

		@Override
		public void record (final Property property, final Object newValue)
		{
			// The first logged value is still the old colour, so record is called before the new
			// value is applied.
			log.add (property.getValue ());
			log.add (newValue);
		}

		@Override
		public void commit ()
		{
			log.add ("commit");
		}

		/**
		 * List changes play no part here, so both list hooks are left empty.
		 */
		@Override
		public void recordInsert (final ListRelationship list, final CoreBinding owner, final CoreBinding value, final int index)
		{
		}

		@Override
		public void recordRemove (final ListRelationship list, final CoreBinding owner, final CoreBinding value, final int index)
		{
		}

		private final List<Object> log;
	}
}
