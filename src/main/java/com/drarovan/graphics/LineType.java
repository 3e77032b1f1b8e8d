package com.drarovan.graphics;

/**
 * Shape of stroked lines: LINE has flat ends and mitred corners.
 */
public enum LineType {

    /**
     * LINE is the only constant, so every stroke has flat ends and mitred corners.
     */
    LINE,
}
