package com.drarovan.ramona.core;

/**
 * A value model of a plain value.
 */
public interface SimpleValueModel extends ValueModel
{
}
