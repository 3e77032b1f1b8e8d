package com.drarovan.ramona.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CoreBindingTest
{
	static final class Node extends CoreBinding
	{
	}

	@Test
	void descendantsFollowParentLinks ()
	{
		final Node root = new Node ();
		final Node child = new Node ();
		final Node grandChild = new Node ();
		final Object relationship = "children";
		child.editParentLink ().attach (relationship, root);
		grandChild.editParentLink ().attach (relationship, child);

		assertTrue (grandChild.isDescendantOf (root));
		assertTrue (root.contains (grandChild) && root.contains (root));
		assertFalse (root.isDescendantOf (grandChild) || root.isDescendantOf (root));
		assertEquals (relationship, grandChild.getParentLink ().getRelationship ());
	}

	@Test
	void disposeTellsListenersOnceAndEndsValidity ()
	{
		final Node node = new Node ();
		final List<CoreBinding> released = new ArrayList<> ();
		final BindingListener removed = released::add;
		node.addListener (released::add);
		node.addListener (removed);
		node.removeListener (removed);

		node.dispose ();
		node.dispose ();

		assertEquals (List.of (node), released);
		assertFalse (node.isValid ());
	}
}
