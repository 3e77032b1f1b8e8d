package com.drarovan.ramona.core;

/**
 * Something views can be bound to; model objects are bindings.
 */
public interface Binding
{
}
