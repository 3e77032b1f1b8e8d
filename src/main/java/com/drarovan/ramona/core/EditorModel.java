package com.drarovan.ramona.core;

/**
 * The model an editor works on.
 */
public interface EditorModel
{
}
