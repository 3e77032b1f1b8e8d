package com.drarovan.base.geom;

/**
 * An area in whole pixels that can be given as an int rectangle.
 */
public interface Rectangle {

    /**
     * An implementation may return itself rather than a new rectangle, as IntRectangle does.
     */
    IntRectangle toIntRectangle();
}
