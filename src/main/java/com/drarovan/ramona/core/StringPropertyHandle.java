package com.drarovan.ramona.core;

/**
 * A handle on a string property of an object.
 */
public interface StringPropertyHandle
{
}
