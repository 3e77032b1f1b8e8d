package com.drarovan.windowing_system;

/**
 * What a drag does with its payload; the native side passes and receives the ordinal.
 */
public enum DragAction
{
    /**
     * Keep this order; each constant's ordinal is the code exchanged natively.
     */
    NOT_ALLOWED, COPY, MOVE, LINK
}
