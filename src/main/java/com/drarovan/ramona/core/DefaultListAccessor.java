package com.drarovan.ramona.core;

import unnamed.Association;

/**
 * The accessor of one object's relationship: the object and the relationship.
 */
public class DefaultListAccessor implements ListAccessor
{
	/**
	 * Both are fixed at construction, so an accessor stands for one owner and relationship pair.
	 */
	private final CoreBinding owner;
	private final Association relationship;

	public DefaultListAccessor (final CoreBinding owner, final Association relationship)
	{
		this.owner = owner;
		this.relationship = relationship;
	}

	public CoreBinding getOwner ()
	{
		return owner;
	}

	public Association getRelationship ()
	{
		return relationship;
	}
}
