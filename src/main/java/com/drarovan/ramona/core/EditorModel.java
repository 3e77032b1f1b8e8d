package com.drarovan.ramona.core;

/**
 * The model an editor works on.
 */
public interface EditorModel
{
    /**
     * Edits this value from now on; readOnly keeps the editor from writing, live follows each
     * change. A model over one fixed field (FieldHandle) keeps its field.
     */
    default void setSource(TypedValue value, boolean readOnly, boolean live)
    {
    }
}
