package com.drarovan.ramona.core;

/**
 * A member of an enumerated model type: a numeric value and its text label, plus the serial id and
 * name of the enumeration it belongs to.
 */
public interface LabeledValue
{
	/**
	 * The number this member stands for; label is its text, typeName its enumeration's name.
	 */
	int value ();

	String label ();

	int serialId ();

	String typeName ();
}
