package com.drarovan.ramona.core;

import unnamed.DoubleTarget;
import unnamed.ValueTypeBase;

/**
 * A double attribute of a model object: an observable double value with its bounds and, where the
 * model declares one, its value type.
 */
public interface DoubleAttribute extends DoubleTarget
{
	/**
	 * Bounds come as Object rather than double, so callers cast them.
	 */
	Object getMinValue ();

	Object getMaxValue ();

	ValueTypeBase getValueType ();
}
