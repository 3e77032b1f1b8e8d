package com.drarovan.graphics;

/**
 * A block of pixels that can be drawn into through its own context, drawn onto other contexts,
 * or repeated as a pattern.
 */
public interface Bitmap extends Pattern {

    int getWidth();

    /**
     * getSize counts bytes as stride times height; for example, a 400-byte stride over 100 rows is
     * 40000 bytes.
     */
    int getHeight();

    /**
     * Size of the pixel memory in bytes (row stride times height).
     */
    int getSize();

    /**
     * A new context that draws into this bitmap.
     */
    Context createContext();

    void dispose();
}
