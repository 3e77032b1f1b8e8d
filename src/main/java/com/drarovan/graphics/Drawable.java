/*
 * Declares a single no-argument render method. Canvas extends it, and DelegatingContext forwards
 * render to its wrapped context.
 */
package com.drarovan.graphics;

public interface Drawable {

    void render();
}
