package com.drarovan.windowing_system;

/**
 * The text field that typed characters go to.
 */
public interface TextInputFocus
{
    /**
     * Receives typed text, which may hold more than one character.
     */
    void insertText(String text);
}
