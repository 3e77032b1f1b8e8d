package com.drarovan.ramona.core;

/**
 * Chooses the items of a relationship that a copy or a write takes along.
 */
public interface CopyFilter
{
	/**
	 * True takes the item along into the copy or write; false leaves it out.
	 */
	boolean accepts (ListAccessor relationship, CoreObject item);
}
