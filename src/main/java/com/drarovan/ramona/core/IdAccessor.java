package com.drarovan.ramona.core;

import unnamed.ManagedObjectIdType;

/**
 * The managed id of one object seen as a member, setting or relationship value: it reads and
 * changes the id through the id property.
 */
public final class IdAccessor implements MemberAccess, SettingAccess, RelationshipAccess
{
	private final CoreBinding binding;
	private final ManagedObjectIdType property;

	public IdAccessor (final CoreBinding binding, final ManagedObjectIdType property)
	{
		this.binding = binding;
		this.property = property;
	}

	public int getId ()
	{
		// Reads through property on every call; nothing is cached here, so a later setId shows at
		// once.
		return property.readId (binding);
	}

	public void setId (final int id)
	{
		property.writeId (binding, id);
	}
}
