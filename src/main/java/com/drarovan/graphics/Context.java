package com.drarovan.graphics;

import java.util.EnumSet;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Offset;

import unnamed.Color;

/**
 * A 2D drawing context over one target surface. Paths are built in user coordinates (mapped to
 * device pixels by the current matrix) and then filled, stroked or used as clip; angles are in
 * radians, growing clockwise on screen. {@link DelegatingContext} forwards every abstract call.
 */
public abstract class Context {

    /** Default curve flattening tolerance, in device pixels. */
    private static final double DEFAULT_TOLERANCE = 0.1;

    /**
     * Kept per context; reset returns it to DEFAULT_TOLERANCE.
     */
    private double tolerance = DEFAULT_TOLERANCE;

    // Transformation

    public abstract void setMatrix(Matrix matrix);

    public abstract Matrix getMatrix();

    /** Multiplies the current matrix by the transform. */
    public abstract void setTransform(Transform transform);

    public abstract void translate(double tx, double ty);

    /** Scales both axes by the same factor. */
    public abstract void scale(double sx);

    /** Moves the origin of device space, so user (0, 0) lands on device pixel (x, y). */
    public abstract void setOffset(long x, long y);

    /** The target surface's pixels as a rectangle in offset coordinates. */
    public abstract Offset getSurface();

    // Paths

    public abstract void newPath();

    public abstract void moveTo(double x, double y);

    public abstract void relMoveTo(double x, double y);

    public abstract void lineTo(double x, double y);

    public abstract void curveTo(double x1, double y1, double x2, double y2, double x3, double y3);

    /** Arc from angle1 to angle2 around (x, y), clockwise; joined to the current point. */
    public abstract void arc(double x, double y, double radius, double angle1, double angle2);

    /** Arc from angle1 to angle2 around (x, y), counter-clockwise; joined to the current point. */
    public abstract void arcNegative(double x, double y, double radius, double angle1, double angle2);

    public abstract void rectangle(double x, double y, double width, double height);

    /**
     * Adds the same rectangle sub-path as the four-number form.
     */
    public void rectangle(final DoubleRectangle r) {
        rectangle(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    /**
     * Identical to rectangle(DoubleRectangle); both append to the current path.
     */
    public void addRectangle(final DoubleRectangle r) {
        rectangle(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    /**
     * The Rect form of the same call, appending to the current path.
     */
    public void addRect(final com.drarovan.base.geom.Rect r) {
        rectangle(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    /**
     * Adds a rectangle whose corners named in the {@link Corner} set are rounded with the radius,
     * traced clockwise.
     */
    public abstract void arcOp(double x, double y, double width, double height, double radius, EnumSet corners);

    /** As {@link #arcOp}, traced counter-clockwise (cuts holes under the winding rule). */
    public abstract void arcNegativeOp(
        double x, double y, double width, double height, double radius, EnumSet corners);

    public abstract DoubleRectangle getPathExtents();

    public abstract boolean isPointInFill(double x, double y);

    public abstract boolean isPointInStroke(double x, double y);

    // Painting

    public abstract void fill();

    public abstract void stroke();

    /** Paints the current source over the whole clip area. */
    public abstract void paintBackground();

    /** Fills the rounded rectangle of {@link #arcOp} with the current source. */
    public abstract void renderOp(double x, double y, double width, double height, double radius, EnumSet corners);

    /** Strokes the rounded rectangle of {@link #arcOp} inside its bounds with the line width. */
    public abstract void arcOpWidth(
        double x, double y, double width, double height, double radius, EnumSet corners, double lineWidth);

    /**
     * Fills the rounded rectangle of {@link #arcOp} with a gradient from topRight at the top-right
     * corner to bottomLeft at the bottom-left corner.
     */
    public abstract void paintShape(
        double x, double y, double width, double height, double radius,
        Color topRight, Color bottomLeft, EnumSet corners);

    public abstract void clip();

    public abstract void resetClip();

    /** The clip area in user coordinates. */
    public abstract DoubleRectangle getClipBounds();

    public abstract void save();

    public abstract void restore();

    /** Sends all drawing done so far to the target. */
    public abstract void render();

    /** Redirects drawing into a transparent group until {@link #popGroup()}. */
    public abstract void pushGroup();

    /** Ends the group and makes its pixels the current source. */
    public abstract void popGroup();

    // Sources and drawing state

    public abstract void setSourceRgba(double r, double g, double b, double alpha);

    public abstract void setSourceColor(Color color);

    /** Paints with the bitmap, its top left corner at (x, y). */
    public abstract void setSourceBitmap(Bitmap bitmap, double x, double y);

    /** Paints with the pattern repeated from (x, y). */
    public abstract void setPattern(Pattern pattern, double x, double y);

    /** Makes a brush the source; any other drawable renders itself. */
    public abstract void draw(Drawable drawable);

    /**
     * The gradient is in this context's user coordinates, and the brush keeps this context to
     * render onto.
     */
    public abstract Brush createLinearBrush(double x0, double y0, double x1, double y1);

    /** The colour this context really paints when asked for the given one. */
    public abstract Color adjustColor(Color color);

    public abstract void setLineWidth(double width);

    public abstract void setLineType(LineType lineType);

    public abstract void setMiterLimit(double value);

    public abstract void setDash(double[] dashes, double offset);

    public abstract void setDashes(double[] dashes);

    public abstract void setFillRule(FillRule fillRule);

    public abstract void setAntialias(AntialiasMode antialiasMode);

    /**
     * How the pixels drawn next combine with those already there.
     */
    public abstract void setOperator(CompositeOperator operator);

    public abstract int getFlags();

    // Bitmaps and pixels

    public abstract void drawBitmap(Bitmap bitmap, double x, double y);

    public abstract void drawBitmapScaled(Bitmap bitmap, double x, double y, double scale);

    public abstract Bitmap createBitmap(int width, int height, PixelFormat format);

    /**
     * Direct access to the target's 32-bit pixels for the given area, or null when the target
     * has none.
     */
    public abstract PixelBuffer createPixelBuffer(long x, long y, long width, long height);

    public abstract Canvas getCanvas();

    // Text

    public abstract void setFontSize(double size);

    /** Uses the text layout's font for the text drawn and measured after it. */
    public abstract void showTextLayout(TextLayout textLayout);

    public abstract FontExtents getFontExtents();

    public abstract TextExtents getTextExtents(String text);

    /** Draws text with its baseline starting at (x, y), at the given pixel size. */
    public abstract void showText(double x, double y, String text, Color color, int size);

    /** As {@link #showText}; the first style is bold. */
    public abstract void showTextStyled(double x, double y, String text, Color color, boolean first, int size);

    // Tolerance and reset

    public void setTolerance(final double tolerance) {
        // Stored as given, in device pixels like the default.
        this.tolerance = tolerance;
    }

    public double getTolerance() {
        return tolerance;
    }

    /**
     * Returns this context's own settings to their defaults.
     */
    public void reset() {
        // In this class only the tolerance returns to its default; nothing is done to the matrix,
        // path, source or clip.
        tolerance = DEFAULT_TOLERANCE;
    }

    // Forms built on the calls above

    public void setColor(final Color color) {
        // The alpha comes from the colour, unlike setRgb.
        setSourceRgba(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    public void setRgb(final double r, final double g, final double b) {
        // The colour is always fully opaque.
        setSourceRgba(r, g, b, 1.0);
    }

    public void fillRect(final double x, final double y, final double width, final double height) {
        // Any path built so far is dropped, so only this rectangle is filled.
        newPath();
        rectangle(x, y, width, height);
        fill();
    }

    /**
     * The size of one device pixel in user units under the current matrix: 1 with no scaling,
     * 0.5 when drawing at twice the size.
     */
    public double getPixelSize() {
        final Matrix m = getMatrix();
        // This is the determinant of the matrix's linear part, which is the device area one user
        // unit covers. Translation plays no part, and abs keeps a mirrored matrix positive.
        final double det = Math.abs(m.getXx() * m.getYy() - m.getXy() * m.getYx());
        // The square root gives the mean side length of one user unit in device pixels, and its
        // inverse is the pixel size. A scale of 2 gives det 4 and size 0.5; scales of 2 and 8 give
        // det 16 and size 0.25. A singular matrix falls back to 1.
        return det > 0 ? 1.0 / Math.sqrt(det) : 1.0;
    }

    /** Adds a rectangle with elliptical corners of radii rx and ry as a new sub-path. */
    public void addRoundedRect(final com.drarovan.base.geom.Rect r, final double rx, final double ry) {
        // rx and ry are used as given; rx and ry of 0 give square corners with zero-length curves.
        final double x = r.getX();
        final double y = r.getY();
        final double w = r.getWidth();
        final double h = r.getHeight();
        // Handle length of a cubic Bezier that follows a quarter ellipse.
        final double k = 0.5522847498;
        // The path starts just after the top-left corner and runs clockwise on screen: the top
        // edge, then each corner curve followed by the next edge.
        moveTo(x + rx, y);
        lineTo(x + w - rx, y);
        // For the top-right corner, the control points lie k times rx and k times ry along the
        // tangents at the two ends of the quarter ellipse.
        curveTo(x + w - rx + k * rx, y, x + w, y + ry - k * ry, x + w, y + ry);
        lineTo(x + w, y + h - ry);
        curveTo(x + w, y + h - ry + k * ry, x + w - rx + k * rx, y + h, x + w - rx, y + h);
        lineTo(x + rx, y + h);
        curveTo(x + rx - k * rx, y + h, x, y + h - ry + k * ry, x, y + h - ry);
        lineTo(x, y + ry);
        // The last curve ends at the start point, but the sub-path is not closed; call closePath
        // for a joined outline.
        curveTo(x, y + ry - k * ry, x + rx - k * rx, y, x + rx, y);
    }

    /** Adds a full circle as a new sub-path. */
    public void circle(final double x, final double y, final double radius) {
        // The move starts a new sub-path at angle 0 on the circle, so the arc is not joined by a
        // line from the previous current point. For example, circle(10, 10, 5) starts at (15, 10).
        moveTo(x + radius, y);
        // Going from 0 to 2π is exactly one full turn.
        arc(x, y, radius, 0, 2 * Math.PI);
    }

    /** Closes the current sub-path with a line back to its start. */
    public abstract void closePath();

    /** Paints the current source through the alpha of a bitmap placed at (x, y). */
    public abstract void mask(Bitmap mask, double x, double y);

    public abstract double getLineWidth();

    /** Draws text in the current font (see {@link #showTextLayout}) with its baseline at (x, y). */
    public abstract void drawText(double x, double y, String text, Color color);

    /**
     * The point form of moveTo.
     */
    public void moveTo(final com.drarovan.base.geom.DoublePoint p) {
        moveTo(p.getX(), p.getY());
    }

    /**
     * The point form of lineTo.
     */
    public void lineTo(final com.drarovan.base.geom.DoublePoint p) {
        lineTo(p.getX(), p.getY());
    }

    /** Releases what the context holds; a context that holds nothing of its own does nothing. */
    public void dispose() {
    }
}
