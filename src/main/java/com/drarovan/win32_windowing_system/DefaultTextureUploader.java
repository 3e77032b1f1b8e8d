package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.Compositor;
import com.drarovan.windowing_system.TextureUploadStrategy;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL31;

/**
 * Draws a GL window that owns its compositor: each frame uploads what was painted and draws the
 * texture over the whole window.
 */
class DefaultTextureUploader implements TextureUploadStrategy
{
    DefaultTextureUploader(final Win32TopLevelWindowHandle handle)
    {
        this.handle = handle;
    }

    @Override
    public RenderState getRenderState()
    {
        return RECTANGLE_TEXTURES;
    }

    @Override
    public void render(final float elapsedSeconds)
    {
        final Compositor compositor = handle.compositor;
        // With no compositor there is nothing to draw this frame.
        if (compositor == null)
        {
            return;
        }
        // Asking for the texture id uploads pending regions, which leaves the viewport and
        // projection set to the texture; both are set back to window pixels before drawing.
        if (compositor.getTextureId() == -1)
        {
            // An id of -1 means there is no texture, so nothing is drawn.
            return;
        }
        final int width = handle.getWidth();
        final int height = handle.getHeight();
        GL11.glViewport(0, 0, width, height);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // The origin is top-left with y growing downward, like window pixels. For example, at
        // 800x600, (0,0) is the top-left and (800,600) the bottom-right.
        GL11.glOrtho(0, width, height, 0, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        handle.drawCompositor();
    }

    /**
     * Window bitmaps live in rectangle textures, so 2D texturing is off while they are drawn.
     */
    private static final RenderState RECTANGLE_TEXTURES = () -> {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        // Rectangle textures are addressed in pixels rather than 0 to 1.
        GL11.glEnable(GL31.GL_TEXTURE_RECTANGLE);
    };

    private final Win32TopLevelWindowHandle handle;
}
