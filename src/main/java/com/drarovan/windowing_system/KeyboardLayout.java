package com.drarovan.windowing_system;

import unnamed.InputAction;
import unnamed.KeyBinding;

/**
 * The keyboard layout in use: what a key shows with the given modifiers held.
 */
public interface KeyboardLayout
{
    InputAction getShiftModifier();

    /**
     * The key's label as shown with the given modifiers held.
     */
    String getDisplayName(KeyBinding key, InputAction modifiers);
}
