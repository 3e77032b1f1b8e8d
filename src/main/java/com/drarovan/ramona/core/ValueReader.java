package com.drarovan.ramona.core;

/**
 * Reads values.
 */
public interface ValueReader
{
}
