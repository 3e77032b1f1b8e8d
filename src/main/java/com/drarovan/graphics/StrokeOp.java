/*
 * Declares a stroke operation that can be reset, applied to a context and restored from one, and
 * that reports a line width and a line cap.
 */
package com.drarovan.graphics;

public interface StrokeOp {
    void reset();

    void applyTo(final Context ctx, final double value, final double start);

    void restoreFrom(final Context ctx, final double i, final double value);

    int getLineWidth();

    int getLineCap();

}
