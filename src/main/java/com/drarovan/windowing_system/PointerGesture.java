package com.drarovan.windowing_system;

/**
 * Gesture overlays drawn at the pointer; the ordinal is the style the native side draws.
 */
public enum PointerGesture
{
    /**
     * Keep this order: the ordinal is the style drawn natively.
     */
    CLICK, DOUBLE_CLICK, PRESS, RELEASE
}
