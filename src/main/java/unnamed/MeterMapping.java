/*
 * Strategy a LevelMeter consults while painting: conversions for bar start, bar end and peak, plus
 * background fill, gradient stops and bipolar layout.
 */
package unnamed;

import com.drarovan.graphics.Brush;

public interface MeterMapping
{
    double normalize(double value);

    double denormalize(double value);

    double toDisplay(double value);

    Color buildFill(LevelMeter context, boolean high, boolean low);

    void buildPath(LevelMeter context, Brush gradient, double value, boolean low, boolean high);

    boolean isBipolar();
}
