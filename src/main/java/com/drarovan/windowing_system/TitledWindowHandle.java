/*
 * Adds bounds with notify flags, a title, a state, size limits, activation, a caption area and
 * pointer animations, gestures and tethers to a top-level window.
 */
package com.drarovan.windowing_system;

/**
 * A top-level window with a title bar: bounds, title, state, size limits and pointer overlays.
 */
public interface TitledWindowHandle extends TopLevelWindowHandle
{
    void setPosition(int x, int y, boolean notify);

    void setSize(int width, int height, boolean notify);

    void setBounds(int x, int y, int width, int height, boolean notifyPosition, boolean notifySize);

    void setTitle(String title);

    WindowState getState();

    void setState(WindowState state);

    void setSizeLimits(int minWidth, int minHeight, int maxWidth, int maxHeight);

    void activate();

    void bringToFront();

    void animatePointer(int x, int y, int dX, int dY, int durationMillis);

    void setCaptionArea(int captionHeight);

    void showPointerGesture(int animationId, PointerGesture gesture, int x, int y);

    void showPointerTether(int animationId, boolean cancelAnimation, int x, int y);

    /**
     * By default the window id serves as the native handle.
     */
    default long getNativeHandle()
    {
        return getWindowId();
    }
}
