package com.drarovan.base.geom;

/**
 * Which way a control or a scroll runs.
 */
public enum Orientation {

    HORIZONTAL,
    VERTICAL,
}
