package com.drarovan.base.geom;

/**
 * The left or right side.
 */
public enum HorizontalSide {

    LEFT,
    RIGHT,
}
