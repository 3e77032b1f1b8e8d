package com.drarovan.ramona.core;

/**
 * How an object is held by its parent: the parent and the (strong) relationship of the parent
 * that holds it. An object that is not held has neither.
 */
public final class ParentLink
{
	private Object relationship;
	private CoreBinding parent;

	/**
	 * Package-private, so only code of this package creates links.
	 */
	ParentLink ()
	{
	}

	/**
	 * Makes the object a child of parent, held through relationship.
	 */
	public void attach (final Object relationship, final CoreBinding parent)
	{
		// Both must be given: a link is either fully attached or fully detached, never half.
		assert Asserts.check (relationship != null);
		assert Asserts.check (parent != null);
		this.relationship = relationship;
		this.parent = parent;
	}

	/**
	 * Ends the hold: the object has no parent afterwards.
	 */
	public void detach ()
	{
		relationship = null;
		parent = null;
	}

	public Object getRelationship ()
	{
		return relationship;
	}

	public CoreBinding getParent ()
	{
		return parent;
	}
}
