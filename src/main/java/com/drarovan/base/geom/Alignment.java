package com.drarovan.base.geom;

/**
 * Where content sits along a line.
 */
public enum Alignment {

    LEFT,
    CENTER,
    RIGHT,
}
