package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.drarovan.ramona.core.Property;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GeneratedObjectsTest
{
	@Test
	void settingALayerFieldTellsItsListenerTheOldAndNewValue ()
	{
		final LayerView layer = new LayerView ();
		final List<Event> events = new ArrayList<> ();
		layer.addTitleListener (e -> events.add ((Event) e));

		layer.setTitle ("Drums");
		layer.setTitle ("Drums");

		assertEquals (1, events.size ());
		assertEquals ("Drums", events.get (0).getNewValue ());
		assertEquals ("Untitled Layer", events.get (0).getOldValue ());
		assertEquals ("Drums", ((Property) events.get (0).getSource ()).getValue ());
	}

	@Test
	void aRoutedFieldIsSetThroughItsParameterOnlyWhenSettable ()
	{
		final LayerView layer = new LayerView ();
		final List<Object> set = new ArrayList<> ();
		final boolean[] settable = { false };
		layer.routeParameter ("title", new Parameter2 ()
		{
			public Object getValue () { return null; }
			public boolean isSettable () { return settable[0]; }
			public void setValue (final Object value) { set.add (value); }
			public void addListener (final ValueListener listener) { }
			public void removeListener (final ValueListener listener) { }
		});

		layer.setTitle ("Bass");
		settable[0] = true;
		layer.setTitle ("Keys");

		assertEquals (List.of ("Keys"), set);
		assertEquals ("Untitled Layer", layer.getTitle ());
		assertNull (layer.findParameter ("color"));
	}
}
