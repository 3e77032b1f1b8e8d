package com.drarovan.graphics;

/**
 * Order of the colour elements within a screen pixel, for subpixel text smoothing.
 */
public enum SubpixelOrder {

    DEFAULT,
    RGB,
    BGR,
    /**
     * The V forms are the vertical arrangements of the same colour orders.
     */
    VRGB,
    VBGR,
}
