package com.drarovan.windowing_system;

/**
 * The compositor of one window, as the window's render queue hands it out.
 */
public interface WindowTexture extends Compositor
{
}
