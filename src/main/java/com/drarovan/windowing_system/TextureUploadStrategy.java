package com.drarovan.windowing_system;

/**
 * Draws a window's content on its render thread, with the GL context current.
 */
public interface TextureUploadStrategy
{
    /**
     * The state applied before each frame that render draws.
     */
    RenderState getRenderState();

    void render(float elapsedSeconds);

    /**
     * GL state set before each frame is drawn.
     */
    interface RenderState
    {
        void apply();
    }
}
