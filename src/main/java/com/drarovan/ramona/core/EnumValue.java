package com.drarovan.ramona.core;

/**
 * A constant of an enumerated field type: the id of its enumeration and its own id.
 */
public interface EnumValue
{
	/**
	 * The id of the enumeration this constant belongs to; getId gives the constant's own.
	 */
	int getEnumId ();

	int getId ();
}
