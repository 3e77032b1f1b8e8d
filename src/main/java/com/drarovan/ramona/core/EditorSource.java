package com.drarovan.ramona.core;

/**
 * Where an editor takes its value from.
 */
public interface EditorSource
{
}
