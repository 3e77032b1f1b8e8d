package com.drarovan.windowing_system;

/**
 * Where a drag started; told how the drag ended.
 */
public interface DragSource
{
    /**
     * Receives the DragAction the drag ended with.
     */
    void dragFinished(DragAction action);
}
