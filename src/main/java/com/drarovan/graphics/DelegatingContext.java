/*
 * Serves as an abstract base that forwards every Context call to one wrapped context, so a
 * subclass overrides only the calls it wants to change. An override reaches the wrapped context by
 * calling the matching super method, which lands here and forwards. The wrapped context holds the
 * path, transform, clip, colour and save stack, and this wrapper keeps none of that itself. As a
 * result, queries such as getMatrix, getClipBounds or the extents return whatever the wrapped
 * context holds. The only state of its own is the reset choice made at construction. Wrappers can
 * be stacked, each forwarding to the next.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Offset;

import java.util.EnumSet;

import unnamed.Color;

public abstract class DelegatingContext extends Context {

    /**
     * Receives every forwarded call for the life of the wrapper. The constructor asserts that it
     * is non-null, which is checked only when assertions are enabled.
     */
    private final Context delegate;
    /**
     * When true, reset also resets the wrapped context. When false, only this wrapper's inherited
     * state is reset and the wrapped context keeps its own.
     */
    private final boolean resetWrapped;

    protected DelegatingContext(final Context wrapped, final boolean resetWrapped) {
        assert wrapped != null;

        this.delegate = wrapped;
        this.resetWrapped = resetWrapped;

        // Passes the wrapped context's tolerance to the inherited setTolerance. The getTolerance
        // override below still reads the wrapped context directly rather than whatever that setter
        // stores.
        setTolerance(wrapped.getTolerance());
    }

    /**
     * Transform calls (setMatrix, translate, scale, setTransform) change only the wrapped context,
     * so getMatrix afterwards reports the wrapped context's matrix.
     */
    @Override
    public void setMatrix(final Matrix matrix) {
        delegate.setMatrix(matrix);
    }

    @Override
    public void arc(
        final double x1,
        final double y1,
        final double radius,
        final double angle1,
        final double angle2)
    {
        delegate.arc(x1, y1, radius, angle1, angle2);
    }

    @Override
    public void arcNegative(
        final double x1,
        final double y1,
        final double radius,
        final double angle1,
        final double angle2)
    {
        delegate.arcNegative(x1, y1, radius, angle1, angle2);
    }

    @Override
    public void stroke() {
        delegate.stroke();
    }

    @Override
    public void render() {
        delegate.render();
    }

    @Override
    public Matrix getMatrix() {
        return delegate.getMatrix();
    }

    @Override
    public void curveTo(
        final double x1,
        final double y1,
        final double x2,
        final double y2,
        final double x3,
        final double y3)
    {
        delegate.curveTo(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public void reset() {
        // The wrapped context is reset first, then the inherited reset runs on this wrapper. With
        // resetWrapped false, only the second step happens.
        if (resetWrapped) {
            delegate.reset();
        }
        super.reset();
    }

    /**
     * LightDarkPaint overrides both bitmap calls to fill a rectangle of the bitmap's size instead
     * of reaching this forwarder.
     */
    @Override
    public void drawBitmap(final Bitmap bitmap, final double x, final double y) {
        delegate.drawBitmap(bitmap, x, y);
    }

    @Override
    public void drawBitmapScaled(
        final Bitmap bitmap,
        final double x,
        final double y,
        final double scale)
    {
        delegate.drawBitmapScaled(bitmap, x, y, scale);
    }

    /**
     * TransformedContext overrides both text calls to recolour the text and then calls super, so
     * the colour forwarded from here is already transformed.
     */
    @Override
    public void showText(
        final double x,
        final double y,
        final String text,
        final Color color,
        final int size)
    {
        delegate.showText(x, y, text, color, size);
    }

    @Override
    public void showTextStyled(
        final double x,
        final double y,
        final String text,
        final Color color,
        final boolean first,
        final int size)
    {
        delegate.showTextStyled(x, y, text, color, first, size);
    }

    @Override
    public boolean equals(final Object obj) {
        // Equality and hash code come from the wrapped context, so a wrapper equals another wrapper
        // of the same class whose wrapped context is equal, and hashes the same as its wrapped context.
        if (this == obj) {
            return true;
        }
        // The class must match exactly, so a LightDarkPaint never equals a TransformedContext,
        // even when both wrap equal contexts.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        return delegate.equals(((DelegatingContext) obj).delegate);
    }

    @Override
    public void fill() {
        delegate.fill();
    }

    @Override
    public void newPath() {
        delegate.newPath();
    }

    /**
     * Bounds and extent queries return the wrapped context's answers unchanged, with no adjustment
     * by this wrapper.
     */
    @Override
    public DoubleRectangle getClipBounds() {
        return delegate.getClipBounds();
    }

    @Override
    public Offset getSurface() {
        return delegate.getSurface();
    }

    @Override
    public FontExtents getFontExtents() {
        return delegate.getFontExtents();
    }

    @Override
    public DoubleRectangle getPathExtents() {
        return delegate.getPathExtents();
    }

    @Override
    public TextExtents getTextExtents(final String text) {
        return delegate.getTextExtents(text);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public boolean isPointInFill(final double x, final double y) {
        return delegate.isPointInFill(x, y);
    }

    @Override
    public boolean isPointInStroke(final double x, final double y) {
        return delegate.isPointInStroke(x, y);
    }

    /**
     * Created objects (pixel buffers, bitmaps, brushes) come from the wrapped context as they are.
     * TransformedContext recolours a brush only later, when it is passed to draw.
     */
    @Override
    public PixelBuffer createPixelBuffer(final long offsetx, final long offsety, final long width, final long height) {
        return delegate.createPixelBuffer(offsetx, offsety, width, height);
    }

    /**
     * Path calls (moveTo, relMoveTo, lineTo, curveTo, the arcs, rectangle, closePath, newPath)
     * build the path in the wrapped context. Fill, stroke, clip, isPointInFill and isPointInStroke
     * then act on that same path.
     */
    @Override
    public void lineTo(final double x, final double y) {
        delegate.lineTo(x, y);
    }

    @Override
    public Bitmap createBitmap(final int width, final int height, final PixelFormat format) {
        return delegate.createBitmap(width, height, format);
    }

    @Override
    public void setSourceBitmap(final Bitmap bitmap, final double x, final double y) {
        delegate.setSourceBitmap(bitmap, x, y);
    }

    @Override
    public void moveTo(final double x, final double y) {
        delegate.moveTo(x, y);
    }

    /**
     * Both halves of each pair (pushGroup and popGroup, save and restore) reach the same wrapped
     * context, so a group or saved state begun through this wrapper can be ended through it.
     */
    @Override
    public void pushGroup() {
        delegate.pushGroup();
    }

    @Override
    public void popGroup() {
        delegate.popGroup();
    }

    /**
     * LightDarkPaint overrides this to fill the current path with its light colour instead of
     * forwarding.
     */
    @Override
    public void paintBackground() {
        delegate.paintBackground();
    }

    @Override
    public void rectangle(final double x, final double y, final double width, final double height) {
        delegate.rectangle(x, y, width, height);
    }

    @Override
    public void restore() {
        delegate.restore();
    }

    @Override
    public void arcOp(
        final double x,
        final double y,
        final double width,
        final double height,
        final double start,
        final EnumSet flags)
    {
        delegate.arcOp(x, y, width, height, start, flags);
    }

    @Override
    public void arcNegativeOp(
        final double x,
        final double y,
        final double width,
        final double height,
        final double start,
        final EnumSet flags)
    {
        delegate.arcNegativeOp(x, y, width, height, start, flags);
    }

    @Override
    public void paintShape(
        final double x,
        final double y,
        final double width,
        final double height,
        final double radius,
        final Color tr,
        final Color bl,
        final EnumSet flags)
    {
        delegate.paintShape(x, y, width, height, radius, tr, bl, flags);
    }

    @Override
    public void arcOpWidth(
        final double x,
        final double y,
        final double width,
        final double height,
        final double start,
        final EnumSet clr,
        final double end)
    {
        delegate.arcOpWidth(x, y, width, height, start, clr, end);
    }

    @Override
    public void renderOp(
        final double x,
        final double y,
        final double width,
        final double height,
        final double start,
        final EnumSet flags)
    {
        delegate.renderOp(x, y, width, height, start, flags);
    }

    @Override
    public void save() {
        delegate.save();
    }

    @Override
    public int getFlags() {
        return delegate.getFlags();
    }

    @Override
    public void translate(final double tx, final double ty) {
        delegate.translate(tx, ty);
    }

    @Override
    public void scale(final double sx) {
        delegate.scale(sx);
    }

    /**
     * Main hook for colour subclasses: LightDarkPaint and TransformedContext override it and reach
     * the wrapped context through super.setSourceRgba with their replacement values.
     */
    @Override
    public void setSourceRgba(final double r, final double g, final double b, final double alpha) {
        delegate.setSourceRgba(r, g, b, alpha);
    }

    @Override
    public void setSourceColor(final Color clr) {
        delegate.setColor(clr);
    }

    /**
     * TransformedContext gives a Brush its colour transformer before calling super, so by the time
     * the drawable arrives here any colour change has been made.
     */
    @Override
    public void draw(final Drawable drawable) {
        delegate.draw(drawable);
    }

    /**
     * Returns the wrapped context's adjustment. TransformedContext transforms the colour before it
     * reaches here, so the wrapped context adjusts the transformed value.
     */
    @Override
    public Color adjustColor(final Color color) {
        return delegate.adjustColor(color);
    }

    @Override
    public void setDash(final double[] dashes, final double offset) {
        delegate.setDash(dashes, offset);
    }

    @Override
    public void setDashes(final double[] dashes) {
        delegate.setDashes(dashes);
    }

    @Override
    public void setFillRule(final FillRule fillRule) {
        delegate.setFillRule(fillRule);
    }

    @Override
    public void setFontSize(final double size) {
        delegate.setFontSize(size);
    }

    @Override
    public void setLineType(final LineType lineType) {
        delegate.setLineType(lineType);
    }

    @Override
    public void setLineWidth(final double width) {
        delegate.setLineWidth(width);
    }

    @Override
    public void setAntialias(final AntialiasMode antialiasMode) {
        delegate.setAntialias(antialiasMode);
    }

    @Override
    public void setOperator(final CompositeOperator operator) {
        delegate.setOperator(operator);
    }

    @Override
    public void setTransform(final Transform transform) {
        delegate.setTransform(transform);
    }

    @Override
    public void showTextLayout(final TextLayout textLayout) {
        delegate.showTextLayout(textLayout);
    }

    @Override
    public void setMiterLimit(final double value) {
        delegate.setMiterLimit(value);
    }

    @Override
    public void clip() {
        delegate.clip();
    }

    @Override
    public void resetClip() {
        delegate.resetClip();
    }

    /**
     * Reports the wrapped context's text, so a wrapper prints exactly like the context it wraps.
     */
    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public void relMoveTo(final double x, final double y) {
        delegate.relMoveTo(x, y);
    }

    @Override
    public void setOffset(final long x, final long y) {
        delegate.setOffset(x, y);
    }

    @Override
    public Brush createLinearBrush(
        final double x,
        final double y,
        final double width,
        final double height)
    {
        return delegate.createLinearBrush(x, y, width, height);
    }

    /**
     * Returns the wrapped context's canvas unchanged, not one tied to this wrapper.
     */
    @Override
    public Canvas getCanvas() {
        return delegate.getCanvas();
    }

    @Override
    public void setPattern(final Pattern pattern, final double x, final double y) {
        delegate.setPattern(pattern, x, y);
    }

    /**
     * Reads the wrapped context on every call, so a later tolerance change on the wrapped context
     * shows here.
     */
    @Override
    public double getTolerance() {
        return delegate.getTolerance();
    }


    @Override
    public void closePath() {
        delegate.closePath();
    }

    @Override
    public void mask(final Bitmap mask, final double x, final double y) {
        delegate.mask(mask, x, y);
    }

    @Override
    public double getLineWidth() {
        return delegate.getLineWidth();
    }

    @Override
    public void drawText(final double x, final double y, final String text, final Color color) {
        delegate.drawText(x, y, text, color);
    }
}
