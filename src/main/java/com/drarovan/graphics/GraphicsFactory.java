/*
 * Declares the creation points for contexts, font faces, text layouts, bitmaps and stroke
 * operations, and a row stride calculation for a pixel format. Font faces and stroke operations
 * are read from input streams and may fail with IOException.
 */
package com.drarovan.graphics;

import java.io.IOException;
import java.io.InputStream;

import com.drarovan.base.platform.NativeBuffer;

public interface GraphicsFactory {

    Context createContext();

    FontFace loadFontFace(InputStream inputStream) throws IOException;

    FontOptions getFontOptions();

    FontFace getDefaultFontFace();

    TextLayout createTextLayout(FontFace fontFace, double value, FontOptions options);

    int getStride(int width, int height, PixelFormat pixelFormat);

    Bitmap createBitmap(int width, int height, PixelFormat format);

    /**
     * This overload builds the bitmap over an existing native buffer, with a flag for read-only
     * access.
     */
    Bitmap createBitmap(
        NativeBuffer buffer,
        int width,
        int height,
        PixelFormat format,
        boolean readOnly);

    StrokeOp loadStrokeOp(InputStream stream, String alias, double scaleFactor)
        throws IOException;

    StrokeOp loadStrokeOp(InputStream stream)
        throws IOException;

}
