package com.drarovan.graphics;

/**
 * An affine transformation that a context can apply on top of its current one.
 */
public interface Transform {

    /**
     * A Matrix returns itself here.
     */
    Matrix toMatrix();
}
