package com.drarovan.ramona.core;

import unnamed.WrappedNode;

/**
 * A wrapper around the next node of a chain.
 */
public abstract class WrapperBase
{
	/**
	 * Fixed at construction: the node next along the chain that this wraps.
	 */
	protected final WrappedNode next;

	protected WrapperBase (final WrappedNode next)
	{
		this.next = next;
	}
}
