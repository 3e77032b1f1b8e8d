/*
 * Checks the model schema from the service registry. Classes are found by package name and by
 * numeric or qualified-name identifier. Descriptors list their properties in a fixed order and
 * create their bindings. Property values can be applied, heard by listeners and serialized.
 * Function and event descriptors act on the binding they are given.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.serial.DocumentFormat;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.ByteArrayOutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SchemaTest
{
	@Test
	void floatDocumentIsFoundByNameAndIdWithItsParts () throws Exception
	{
		final ContainerType schema = ServiceRegistry.getSchema ();
		final FloatDocument document = ServiceRegistry.getFloatDocument ();
		assertSame (document, schema.getPackage ("model").getClassByName ("float_document"));
		// A class can be identified by a numeric id with no name, or by id zero with a
		// package-qualified name; both must give the same descriptor.
		assertSame (document, schema.getClassByIdentifier (new ClassIdentifier (46, null)));
		assertSame (document, schema.getClassByIdentifier (new ClassIdentifier (0, "model.float_document")));

		// the id property of every object, the 166 parts in the order populate adds them, then the
		// four members the live document saves
		assertEquals (171, document.getProperties ().size ());
		assertSame (document.getPart1 (), document.getProperties ().get (1));
		assertSame (document.getPart166 (), document.findProperty ("BGg"));
		assertTrue (document.getPart166 ().isInitialized ());
		assertTrue (document.newInstance () instanceof Project);

		// a descriptor of the applyDefaults/buildChildren family: its sections in order, its node
		final ChannelProperties channel = ServiceRegistry.getChannelProperties ();
		assertSame (channel, schema.getClassByIdentifier (new ClassIdentifier (1441, null)));
		assertEquals (List.of (channel.getVolume (), channel.getOutput ()), List.of (channel.getProperties ().get (1), channel.getProperties ().get (8)));
		assertTrue (channel.getOutput ().isInitialized () && channel.newInstance () instanceof SpecsProperties);

		// a field of the schema: an enumerated value type
		assertEquals (List.of (BoolChange.values ()), BoolValueChangeAction.create ().getConstants ());
	}

	@Test
	void libraryCreatesSettingsWhosePathIsSetThroughTheDescriptor ()
	{
		final ControllerSetup library = ServiceRegistry.getControllerSetup ();
		final CoreBinding settings = library.newInstance ();
		assertTrue (settings instanceof ClipSettings);
		// The property found by this id must be the one the descriptor returns from getBrowser,
		// and its value spec points back to the descriptor.
		final PackagedContentRootPath path = (PackagedContentRootPath) library.findPropertyById (5036);
		assertSame (library.getBrowser (), path);
		assertSame (library, path.getValueSpec ());

		final List<Object> heard = new ArrayList<> ();
		path.addListener (settings, event -> heard.add (((Event) event).getNewValue ()));
		// Applying the value through the descriptor both stores it on the settings and notifies
		// the listener once with the new value.
		path.applyValue (settings, (Object) "Library/Packages");
		assertEquals ("Library/Packages", path.getValue (settings));
		assertEquals (List.of ("Library/Packages"), heard);
	}

	@Test
	void librarySettingsAreWrittenAndReadBack () throws Exception
	{
		final ControllerSetup library = ServiceRegistry.getControllerSetup ();
		final ClipSettings settings = (ClipSettings) library.newInstance ();
		settings.setPackagedContentRootPath ("Library/Packages");
		final ByteArrayOutputStream out = new ByteArrayOutputStream ();
		final SerialWriter writer = DocumentFormat.currentVersion ().openWriter (out, Map.of ());
		library.writeObject (settings, WriteOptions.DEFAULT, writer, new WriteState ());
		writer.close ();

		final ModelClass objectClass = ServiceRegistry.getSchema ().getCorePackage ().getObjectClass ();
		// Reading goes through the core object class rather than the library descriptor, yet a
		// ClipSettings comes back, so the written bytes carry their own class.
		final ClipSettings read = (ClipSettings) objectClass.readDocument (out.toByteArray ());
		assertEquals ("Library/Packages", read.getPackagedContentRootPath ());
	}

	@Test
	void nameParameterDefaultsSetsAndTells ()
	{
		final NameParameter name = new NameParameter ();
		final NamedObject owner = new NamedObject ();
		name.applyDefault (owner);
		assertEquals ("Init", name.getValue (owner));

		final List<Object> heard = new ArrayList<> ();
		name.addListener (owner, event -> heard.add (((Event) event).getNewValue ()));
		name.setValue (owner, "Lead");
		// Setting the same value a second time must not notify again: after both calls the
		// listener has heard a single value.
		name.setValue (owner, "Lead");
		assertEquals ("Lead", owner.getName ());
		assertEquals (List.of ("Lead"), heard);
	}

	@Test
	void functionsRunOnTheirBinding ()
	{
		// A local binding that answers the start-beat and preview-region queries and counts
		// transport starts, so each function's effect can be seen on it.
		final class Clip extends CoreBinding implements BeatTimeSource, Stoppable
		{
			int starts;

			@Override
			public double getStartBeat ()
			{
				return 8.5;
			}

			@Override
			public void onTransportStarting ()
			{
				starts++;
			}

			@Override
			public PreviewRegionList getPreviewRegions (final String expression)
			{
				final PreviewRegionList regions = new PreviewRegionList ();
				// The region runs from the start beat for as many beats as the expression has
				// characters: for "note", 8.5 to 12.5.
				regions.add (getStartBeat (), getStartBeat () + expression.length ());
				return regions;
			}
		}
		final Clip clip = new Clip ();
		assertEquals (8.5, new ContentStartBeatTimeFunction ().evaluate (clip, List.of ()));
		final PreviewRegionList regions = (PreviewRegionList) new GetPreviewRegionsForExpression ().evaluate (clip, List.of ("note"));
		assertEquals (12.5, regions.getEnd (0));
		new TransportStartingEvent ().evaluate (clip, List.of ());
		assertEquals (1, clip.starts);
	}

	@Test
	void eventReachesTheListenersOfItsBinding ()
	{
		final WaveformBinding sample = new WaveformBinding ();
		final SampleWaveformUpdated updated = new SampleWaveformUpdated ();
		final List<Object> heard = new ArrayList<> ();
		updated.addListener (sample, event -> heard.add (((Event) event).getNewValue ()));
		// The two numbers become the update's from and to times, and the update names the binding
		// it was dispatched on as its source.
		updated.dispatch (sample, 1.5, 3.0);
		final WaveformUpdate update = (WaveformUpdate) heard.get (0);
		assertSame (sample, update.getSource ());
		assertEquals (1.5, update.getFromTime ());
		assertEquals (3.0, update.getToTime ());
	}
}
