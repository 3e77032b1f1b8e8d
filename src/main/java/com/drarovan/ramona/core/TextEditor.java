package com.drarovan.ramona.core;

/**
 * Edits a text value.
 */
public interface TextEditor extends EditorModel, EditorSource, EditorTarget
{
}
