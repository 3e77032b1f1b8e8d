package com.drarovan.windowing_system;

/**
 * A window without a title bar, owned by the window that is active when it is created.
 */
public interface PopupWindowHandle extends TopLevelWindowHandle
{
    void setPosition(int x, int y);

    void setSize(int width, int height);

    /**
     * Sets position and size in one call rather than two.
     */
    void setBounds(int x, int y, int width, int height);

    boolean isCursorOverridden();
}
