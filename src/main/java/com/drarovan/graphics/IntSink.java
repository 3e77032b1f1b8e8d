package com.drarovan.graphics;

/**
 * A sink that receives integer pixel coordinates.
 */
public interface IntSink extends Sink {

    void setPoint(int x, int y);

}
