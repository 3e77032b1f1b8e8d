package com.drarovan.ramona.core;

/**
 * A settable value model of a line position.
 */
public interface XLine extends SettableValueModel, SimpleValueModel
{
}
