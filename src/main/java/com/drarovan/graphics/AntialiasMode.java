package com.drarovan.graphics;

/**
 * Whether shape edges are smoothed.
 */
public enum AntialiasMode {

    DEFAULT,
    /**
     * Shape edges are drawn without any smoothing.
     */
    NONE,
}
