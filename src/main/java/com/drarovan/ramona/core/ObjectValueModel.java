package com.drarovan.ramona.core;

/**
 * A value model holding an object.
 */
public interface ObjectValueModel extends ValueModel
{
}
