package com.drarovan.graphics;

/**
 * Which points count as inside a self-intersecting or nested path.
 */
public enum FillRule {

    /**
     * The "nonzero" or "winding" fill rule.
     */
    WINDING,

    /**
     * The "evenodd" fill rule.
     */
    EVEN_ODD,

}
