package com.drarovan.ramona.core;

/**
 * A reference from one object to another.
 */
public interface Reference
{
}
