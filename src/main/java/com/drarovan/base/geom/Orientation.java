package com.drarovan.base.geom;

/**
 * Which way a control or a scroll runs.
 */
public enum Orientation {

    HORIZONTAL,
    VERTICAL;

    public boolean isVertical() {
        return this == VERTICAL;
    }

    public boolean isHorizontal() {
        return this == HORIZONTAL;
    }
}
