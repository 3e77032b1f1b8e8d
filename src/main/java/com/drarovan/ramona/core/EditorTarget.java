package com.drarovan.ramona.core;

/**
 * Where an editor puts its value.
 */
public interface EditorTarget
{
}
