package com.drarovan.ramona.core;

/**
 * Listens to the bindings of an object tree.
 */
public interface BindingListener
{
}
