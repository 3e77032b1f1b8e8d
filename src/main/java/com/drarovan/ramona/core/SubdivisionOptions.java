package com.drarovan.ramona.core;

/**
 * The subdivision options of a grid.
 */
public interface SubdivisionOptions extends ValueReader, ValueContext, OptionsValue
{
}
