package com.drarovan.ramona.core;

/**
 * Something a value can be given to.
 */
public interface ValueTarget
{
}
