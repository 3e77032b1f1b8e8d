package com.drarovan.ramona.core;

/**
 * A double value that can be read, written and observed.
 */
public interface DoubleValueModel extends ValueModel, DoubleValueReader, DoubleValueWriter
{
}
