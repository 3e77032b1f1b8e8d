package com.drarovan.ramona.core;

/**
 * An observable value that can be read, e.g. as the source of a binding.
 */
public interface ValueSource extends ObservableValue
{
}
