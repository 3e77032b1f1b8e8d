/*
 * Implements StrokeOp with reset, applyTo and restoreFrom doing nothing. The getters return the
 * stored width and cap fields, which start at 0.
 */
package com.drarovan.graphics;

public class StrokeState implements StrokeOp {

    private int lineWidth;
    private int lineCap;

    @Override
    public void reset() {
    }

    @Override
    public void applyTo(
        final Context ctx,
        final double value,
        final double start)
    {
    }

    @Override
    public void restoreFrom(
        final Context ctx,
        final double value,
        final double start)
    {

    }

    @Override
    public int getLineWidth() {
        return lineWidth;
    }

    @Override
    public int getLineCap() {
        return lineCap;
    }

}
