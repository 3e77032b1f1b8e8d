/*
 * A value-state object notifies listeners of changes and attaches the value it holds, and a
 * multi-sample source built from settings maps keys to zones and can be copied or rebuilt. The
 * schema's class 837 is a multisample layer, and a rename popup renames its node only on a commit
 * while it is open.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.ramona.core.CoreBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The generated model objects that hold a value, a multi-sample or open a popup. */
class ModelSourcesTest
{
	/**
	 * Records the owner passed to attach, so the test can see the state attach it and, with a null
	 * owner, let it go.
	 */
	private static final class Held extends CoreBinding implements ValueAssociation
	{
		CoreBinding owner;

		@Override
		public void attach (final Object context, final CoreBinding owner)
		{
			this.owner = owner;
		}
	}

	@Test
	void valueStateTellsOldAndNewValueAndHoldsOnlyItsValue ()
	{
		final ValueStateObject state = (ValueStateObject) ServiceRegistry.valueStateType ().newInstance ();
		final List<Object> heard = new ArrayList<> ();
		// String.valueOf turns a missing old value into "null" and a Held into its toString, the
		// forms the expected list uses.
		final ValueListener<Event> listener = e -> heard.add (List.of (e.getNewValue (), String.valueOf (e.getOldValue ())));
		state.addListener (listener);
		final Held first = new Held ();
		final Held second = new Held ();
		state.setValue (first);
		// The repeated value sends no event, so only two changes are heard.
		state.setValue (first);
		state.setValue (second);
		assertEquals (List.of (List.of (first, "null"), List.of (second, first.toString ())), heard);
		// the old value is let go, the new one is held in the object's tree
		assertNull (first.owner);
		assertNull (first.getParent ());
		assertSame (state, second.owner);
		assertSame (state, second.getParent ());
		state.removeListener (listener);
		state.setValue (null);
		assertEquals (2, heard.size ());
	}

	@Test
	void multiSampleSourceFindsTheZoneOfAKeyAndIsCopiedAndRebuilt ()
	{
		final File file = new File ("piano.multisample");
		final MultiSampleSource piano = new MultiSampleSettings ("Piano", file).build ();
		assertTrue (piano.getState ());
		final SampleGroup group = piano.createGroupFor (new KeyRange (60, 72));
		assertSame (piano.getZones ().get (0), group.findZone (60));
		// 128 lies outside the group's 60 to 72 range, so no zone is found.
		assertNull (group.findZone (128));

		final MultiSampleSource copy = piano.copy ();
		assertNotSame (piano, copy);
		assertEquals ("Piano", copy.getName ());
		// A group from the copy over the default range finds the original's first zone at key 0,
		// so the copy shares the zone objects.
		assertSame (piano.getZones ().get (0), copy.createGroup (KeyRange.DEFAULT).findZone (0));

		// applySettings returns a source with the new name and leaves piano's name unchanged.
		final MultiSampleSource strings = (MultiSampleSource) piano.applySettings (new MultiSampleSettings ("Strings", file));
		assertEquals ("Strings", strings.getName ());
		assertEquals ("Piano", piano.getName ());
	}

	@Test
	void multisampleLayerIsInTheSchemaAndMakesSampleSources () throws Exception
	{
		final ModelClass layer = ServiceRegistry.getSchema ().getClassByIdentifier (new ClassIdentifier (837, null));
		assertEquals ("multisample_layer", layer.getName ());
		assertTrue (((MultisampleLayer) layer).getSampler ().isInitialized ());
		assertTrue (layer.newInstance () instanceof SampleSource);
	}

	@Test
	void renamePopupRenamesItsNodeOnCommitOnly ()
	{
		final RenamableNode node = new RenamableNode ();
		node.setDefaultText ("Bass");
		new ShowRenamePopupAction ().evaluate (node, List.of ());
		final RenamePopup popup = node.getRenamePopup ();
		assertEquals ("Bass", popup.getText ());
		PopupManager.closeAll ();
		assertFalse (popup.isOpen ());
		// The popup was closed by closeAll, so this commit leaves the node's text as it was.
		popup.commit ("Lead");
		assertEquals ("Bass", node.getRenamedText ());

		new ShowRenamePopupAction ().evaluate (node, List.of ());
		node.getRenamePopup ().commit ("Lead");
		assertEquals ("Lead", node.getRenamedText ());
		// Committing on an open popup renames the node and closes the popup.
		assertFalse (node.getRenamePopup ().isOpen ());
	}
}
