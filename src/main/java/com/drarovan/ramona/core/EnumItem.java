package com.drarovan.ramona.core;

/** A constant of an enumeration, with the name scripts and files know it by. */
public interface EnumItem
{
	/**
	 * Scripts and files know the constant by this name, so it must stay stable.
	 */
	String getName ();
}
