/*
 * Declares setters for font options: target surface, metric hinting, hint style and subpixel
 * order.
 */
package com.drarovan.graphics;

public interface FontOptions {

    void setSurface(Bitmap surface);

    void setHintMetrics(HintMetrics mode);

    void setHintStyle(HintStyle style);

    void setSubpixelOrder(SubpixelOrder order);
}
