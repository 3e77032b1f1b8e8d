/*
 * Checks the parent-link tree of core binding objects. Attaching a child under a parent with a
 * relationship key makes it a descendant. contains counts the object itself, but isDescendantOf
 * does not. getAdapter returns the object itself or the nearest ancestor of the requested type.
 * dispose must notify each remaining listener only once, even when called twice, and must leave
 * the object invalid.
 */
package com.drarovan.ramona.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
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
		// The listener is held in a variable because each evaluation of a method reference creates
		// a new object, and removeListener needs the same instance that was added.
		final BindingListener removed = released::add;
		node.addListener (released::add);
		node.addListener (removed);
		node.removeListener (removed);

		node.dispose ();
		node.dispose ();

		// One entry: the removed listener was not told, and the second dispose told no one.
		assertEquals (List.of (node), released);
		assertFalse (node.isValid ());
	}

	static final class Container extends CoreBinding
	{
	}

	@Test
	void adapterIsTheNearestEnclosingObjectOfTheType ()
	{
		final Container document = new Container ();
		final Node child = new Node ();
		final Node leaf = new Node ();
		child.editParentLink ().attach ("children", document);
		leaf.editParentLink ().attach ("children", child);

		assertSame (document, leaf.getAdapter (Container.class));
		assertSame (leaf, leaf.getAdapter (Node.class));
		// The document has no Node ancestor and is not a Node itself, so the lookup gives null.
		assertNull (document.getAdapter (Node.class));
	}
}
