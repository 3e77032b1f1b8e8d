/*
 * Stand-in for the native 2D library the program drew with (not available here): Java2DGraphicsFactory does that
 * part of the drawing with Java2D. See the README, "Graphics".
 */
package com.drarovan.graphics;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import com.drarovan.base.platform.NativeBuffer;

/**
 * Stand-in for the native 2D library behind {@link GraphicsFactory}: contexts, bitmaps, fonts and
 * text layouts over Java2D. A bitmap over a native buffer draws in Java memory and copies its
 * pixels (bytes B, G, R, A) into the buffer when its context renders and when it is disposed.
 * Stroke operation files are read to their end and give the project's own {@link StrokeState},
 * which applies nothing: the library's stroke format is not known here.
 */
public class Java2DGraphicsFactory implements GraphicsFactory {
    private final FontFace defaultFontFace = new Java2DFontFace(new Font(Font.SANS_SERIF, Font.PLAIN, 1));
    private final Java2DFontOptions fontOptions = new Java2DFontOptions();

    @Override
    public Context createContext() {
        return new Java2DBitmap(1, 1, PixelFormat.ARGB32).createContext();
    }

    @Override
    public FontFace loadFontFace(final InputStream inputStream) throws IOException {
        try {
            return new Java2DFontFace(Font.createFont(Font.TRUETYPE_FONT, inputStream));
        } catch (FontFormatException e) {
            throw new IOException(e);
        }
    }

    @Override
    public FontOptions getFontOptions() {
        return fontOptions;
    }

    @Override
    public FontFace getDefaultFontFace() {
        return defaultFontFace;
    }

    @Override
    public TextLayout createTextLayout(final FontFace fontFace, final double size, final FontOptions options) {
        final Font font = ((Java2DFontFace) fontFace).getFont().deriveFont((float) size);
        return new Java2DTextLayout(font, ((Java2DFontOptions) options).toRenderContext());
    }

    @Override
    public int getStride(final int width, final int height, final PixelFormat pixelFormat) {
        return Java2DBitmap.getStride(width, pixelFormat);
    }

    @Override
    public Bitmap createBitmap(final int width, final int height, final PixelFormat format) {
        return new Java2DBitmap(width, height, format);
    }

    @Override
    public Bitmap createBitmap(
        final NativeBuffer buffer,
        final int width,
        final int height,
        final PixelFormat format,
        final boolean readOnly)
    {
        return new Java2DBitmap(width, height, format, buffer, readOnly);
    }

    @Override
    public StrokeOp loadStrokeOp(final InputStream stream, final String alias, final double scaleFactor)
        throws IOException
    {
        return loadStrokeOp(stream);
    }

    @Override
    public StrokeOp loadStrokeOp(final InputStream stream) throws IOException {
        stream.readAllBytes();
        return new StrokeState();
    }
}
