/*
 * Checks events from a parameter made by ParameterContext.newInstance. An unchanged value sends
 * nothing, and a change reports old and new value with the property as source. A replaced source
 * stays parented until listeners have run, and a change reaches the parameter's own listeners
 * before the class-wide ones.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.ramona.core.Property;
import com.drarovan.ramona.core.Source;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ModelParameterTest
{
	@Test
	void settingAParameterFieldTellsItsListenerTheOldAndNewValue ()
	{
		final AbstractParameter parameter = (AbstractParameter) new ParameterContext ().newInstance ();
		final List<Event> events = new ArrayList<> ();
		parameter.addNameListener (e -> events.add ((Event) e));

		parameter.setName ("Gain");
		// Setting the same name again sends no event; the one event's old value is "", the name
		// before the first set.
		parameter.setName ("Gain");

		assertEquals (1, events.size ());
		assertEquals ("Gain", events.get (0).getNewValue ());
		assertEquals ("", events.get (0).getOldValue ());
		assertEquals ("Gain", ((Property) events.get (0).getSource ()).getValue ());
	}

	@Test
	void aStrongSourceIsOwnedUntilListenersWereToldOfItsReplacement ()
	{
		final AbstractParameter parameter = (AbstractParameter) new ParameterContext ().newInstance ();
		final Source first = new Source () { };
		final Source second = new Source () { };
		final List<Object> parentsSeen = new ArrayList<> ();
		parameter.setSource (first);
		parameter.addSourceListener (e -> parentsSeen.add (first.getParent ()));

		parameter.setSource (second);

		// Listeners saw first still parented to the parameter, so the old source is detached only
		// after they were told.
		assertEquals (List.of (parameter), parentsSeen);
		assertNull (first.getParent ());
		assertSame (parameter, second.getParent ());
	}

	@Test
	void aChangeReachesTheParameterAndThenItsClassListeners ()
	{
		final ParameterContext type = new ParameterContext ();
		final AbstractParameter parameter = (AbstractParameter) type.newInstance ();
		final List<String> told = new ArrayList<> ();
		parameter.addEventListener (e -> told.add ("parameter"));
		type.changeEvent ().addListener (parameter, e -> told.add ("class"));

		parameter.emitChange ();

		assertEquals (List.of ("parameter", "class"), told);
	}
}
