package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.KeyboardLayout;

import unnamed.InputAction;
import unnamed.KeyBinding;

/**
 * The Windows keyboard layout of the display thread's input locale: a key with a virtual-key code
 * shows the character it types with the modifiers held (letters as capitals, as on the key
 * caps); other keys show their own name.
 */
class Win32KeyboardLayout implements KeyboardLayout
{
    @Override
    public InputAction getShiftModifier()
    {
        return InputAction.fromBits(InputAction.SHIFT);
    }

    @Override
    public String getDisplayName(final KeyBinding key, final InputAction modifiers)
    {
        // A virtual-key code of 0 means the key has none, and its name is shown.
        if (key.getVirtualKey() != 0)
        {
            final String typed =
                getKeyText(key.getVirtualKey(), modifiers.isDown(InputAction.SHIFT));
            if (typed != null)
            {
                // Only a single letter is upper-cased, so 'a' shows as 'A'. Text of more
                // characters is shown as typed.
                return typed.length() == 1 && Character.isLetter(typed.charAt(0))
                    ? typed.toUpperCase() : typed;
            }
        }
        return key.getName();
    }

    /**
     * The text the key types, or null for a key that types none.
     */
    private static native String getKeyText(int virtualKey, boolean shift);
}
