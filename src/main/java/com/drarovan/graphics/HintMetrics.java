package com.drarovan.graphics;

/**
 * Whether font metrics are rounded to whole pixels.
 */
public enum HintMetrics {

    /**
     * DEFAULT comes first, so it has ordinal 0, and reordering shifts every ordinal.
     */
    DEFAULT,
    OFF,
    ON,
}
