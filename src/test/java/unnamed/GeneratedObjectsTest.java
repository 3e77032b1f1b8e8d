/*
 * Checks generated property code. A setter tells listeners through an event that carries the old
 * value, the new value and the property as source, and a repeated equal value fires nothing. A
 * field routed to a parameter is written through that parameter, and only while it is settable.
 * Descriptor objects set a value on an owner passed to them: one accessor tells listeners while a
 * raw or store write stays silent. List and reference descriptors make the owner the parent of
 * what they hold.
 */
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
		// Setting the same title again is not a change, so only one event is expected.
		layer.setTitle ("Drums");

		assertEquals (1, events.size ());
		assertEquals ("Drums", events.get (0).getNewValue ());
		// The old value is the layer's default title.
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

		// The parameter is not settable yet, so "Bass" reaches neither the parameter nor the
		// field.
		layer.setTitle ("Bass");
		settable[0] = true;
		layer.setTitle ("Keys");

		assertEquals (List.of ("Keys"), set);
		// Even the settable write goes only to the parameter; the layer's own title keeps its
		// default.
		assertEquals ("Untitled Layer", layer.getTitle ());
		// findParameter finds only routed names, and "color" was never routed.
		assertNull (layer.findParameter ("color"));
	}

	@Test
	void aParameterTellsItsValueAndLinkThroughTheIconWidgetMembers ()
	{
		final Host parameter = new Host ();
		final List<Event> events = new ArrayList<> ();
		parameter.addValueListener (e -> events.add ((Event) e));
		parameter.addLinkListener (e -> events.add ((Event) e));

		parameter.setValue (0.25);
		parameter.setLink (ColorSwatch.white);

		assertEquals (List.of (0.25, ColorSwatch.white), List.of (events.get (0).getNewValue (), events.get (1).getNewValue ()));
		// A new host starts with the value 1.0.
		assertEquals (1.0, events.get (0).getOldValue ());
		assertEquals (ColorSwatch.white, ((Property) events.get (1).getSource ()).getValue ());
		// Linking to the shared white swatch does not make the host its parent.
		assertNull (ColorSwatch.white.getParent ());
	}

	@Test
	void aKnobDescriptorSetsItsModelTellingOnlyForASetNotARawWrite ()
	{
		final KnobModel knob = (KnobModel) ServiceRegistry.getKnobModelClass ().newInstance ();
		final MinXParameter minX = (MinXParameter) knob.getModelClass ().findProperty ("min_x");
		final List<Event> events = new ArrayList<> ();
		knob.addMinXListener (e -> events.add ((Event) e));

		minX.setValue (knob, 0.3);
		// The raw write stores 0.5 but tells no listener, so only the 0.3 set is counted, with 0.0
		// as its old value.
		minX.setRawValue (knob, 0.5);

		assertEquals (0.5, minX.getValue (knob));
		assertEquals (1, events.size ());
		assertEquals (0.3, events.get (0).getNewValue ());
		assertEquals (0.0, events.get (0).getOldValue ());
	}

	@Test
	void aColourOfItsClassClampsAComponentAndTellsThroughItsHandles ()
	{
		final ColorHandle color = (ColorHandle) ServiceRegistry.getColorClass ().newInstance ();
		final List<Event> events = new ArrayList<> ();
		color.addRedListener (e -> events.add ((Event) e));
		// 1.5 is clamped to 1.0; red was 0.0 before.
		color.setRed (1.5f);
		color.getHexProperty ().setValue ("#fff");

		assertEquals (List.of (1.0f, 0.0f, 1.0f), List.of (events.get (0).getNewValue (), events.get (0).getOldValue (),
			((Property) events.get (0).getSource ()).getValue ()));
		// "#fff" leaves red at 1.0, and the red listener has still heard just one event.
		assertEquals (List.of ("#fff", 1), List.of (color.getHex (), events.size ()));
	}

	@Test
	void descriptorsReachTheirOwnersUnderTheGeneratedAccessorNames ()
	{
		final ParamHost host = new ParamHost ();
		final RightSideParameter rightSide = new RightSideParameter ();
		final List<Event> events = new ArrayList<> ();
		rightSide.addListener (host, e -> events.add ((Event) e));
		rightSide.setValue (host, true);
		// storeValue writes false silently: the second event is the "Lead" change, not this one.
		rightSide.storeValue (host, false);

		final RenamableNode node = new RenamableNode ();
		final RenamedTextSetting renamed = new RenamedTextSetting ();
		renamed.addListener (node, e -> events.add ((Event) e));
		renamed.changeValue (node, "Lead");
		// For this descriptor setValue is the silent write: the third event is the clip, so
		// neither this call nor storeValue above fired.
		renamed.setValue (node, "Raw");

		final Track track = new Track (0);
		final ContainingClipProperties containing = new ContainingClipProperties ();
		final ClipPropertiesImpl clip = new ClipPropertiesImpl ();
		containing.applyValueListener (track, e -> events.add ((Event) e));
		containing.assignValue (track, clip);

		final FileReferenceOwner owner = new FileReferenceOwner ();
		final FileReferences references = new FileReferences ();
		final SampleSource file = new SampleSource ();
		references.addListener (owner, e -> events.add ((Event) e));
		references.setItemAt (owner, new SampleSource (), 0);
		// Replacing item 0 with file keeps the count at one and makes owner the file's parent.
		references.replaceItem (owner, file, 0);

		final DestinationHolder holder = new DestinationHolder ();
		final HardwareOrDeviceDestination destination = new HardwareOrDeviceDestination ();
		final Reference port = new Reference ();
		destination.addListener (holder, e -> events.add ((Event) e));
		destination.setValue (holder, port);
		final ChannelModel routed = new ChannelModel ();
		new ChannelBinding ().assignValue (routed, track);
		final LaneBinding laneOwner = new LaneBinding ();
		// The same port is stored as a lane model here; its parent stays holder.
		new JokerAutomationLane ().setValue (laneOwner, port);
		final PressureExpressionBinding expressive = new PressureExpressionBinding ();
		final PressureExpressionValue timeline = new PressureExpressionValue ();
		new PressureExpressionTimeline ().setValue (expressive, timeline);

		assertEquals (List.of (true, "Lead", clip), events.stream ().limit (3).map (Event::getNewValue).toList ());
		// Six events in all: one each from setValue, changeValue and assignValue, then one each
		// from setItemAt, replaceItem and the destination's setValue.
		assertEquals (List.of (1, 0, 6), List.of (references.getItemCount (owner), references.indexOf (owner, file), events.size ()));
		assertEquals (List.of (owner, holder, port, track, port, expressive), List.of (file.getParent (), port.getParent (),
			destination.getValue (holder), routed.getChannel (), laneOwner.getLaneModel (), timeline.getParent ()));
		// The old value of the "Lead" event is "", the node's starting text; "Raw" was stored
		// without an event.
		assertEquals (List.of (false, "", "Raw"), List.of (host.isRightSide (), events.get (1).getOldValue (), node.getRenamedText ()));
		assertEquals (clip, containing.getValue (track));
	}

	/**
	 * One object that is clip properties, a device destination and a lane model, so it can serve
	 * as the destination value, the lane model and the expression parent's kin in the test above.
	 */
	private static final class Reference extends ClipPropertiesImpl implements DeviceDestination, LaneModel
	{
	}
}
