/*
 * Declares path building (begin, close, move to, line to) and a single line width and colour
 * setting, on top of the render call inherited from Drawable.
 */
package com.drarovan.graphics;

import unnamed.Color;

public interface Canvas extends Drawable {

    void beginPath();

    void closePath();

    void moveTo(double x, double y);

    void lineTo(double x, double y);

    void setStyle(int lineWidth, Color lineColor);

}
