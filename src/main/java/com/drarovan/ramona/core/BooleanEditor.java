package com.drarovan.ramona.core;

/**
 * Edits a boolean value.
 */
public interface BooleanEditor extends EditorModel, EditorSource, EditorTarget
{
}
