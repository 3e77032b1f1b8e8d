/*
 * Stand-in for the native 2D library the program drew with (not available here): Java2DContext does that
 * part of the drawing with Java2D. See the README, "Graphics".
 */
package com.drarovan.graphics;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumSet;
import java.util.List;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Offset;

import unnamed.Color;

/**
 * Stand-in for the native 2D library's drawing context: draws with Java2D into a
 * {@link Java2DBitmap}. Paths are kept in device pixels, mapped by the current matrix when each
 * point is added, as the library did; the line width and dashes are applied in user space when
 * stroking.
 */
public class Java2DContext extends Context {

    private static final Font DEFAULT_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 10);

    /** Drawing state kept by save and restore. */
    private static final class State implements Cloneable {
        AffineTransform matrix = new AffineTransform();
        java.awt.Paint paint = java.awt.Color.BLACK;
        BufferedImage sourceImage;
        AffineTransform sourceTransform;
        double lineWidth = 2.0;
        float[] dashes;
        float dashOffset;
        float miterLimit = 10f;
        int windingRule = Path2D.WIND_NON_ZERO;
        boolean antialias = true;
        CompositeOperator operator = CompositeOperator.OVER;
        Shape clip;
        Font font = DEFAULT_FONT;

        State copy() {
            try {
                final State s = (State) clone();
                s.matrix = new AffineTransform(matrix);
                return s;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private final Java2DBitmap bitmap;
    private BufferedImage canvas;
    private final Deque<BufferedImage> groups = new ArrayDeque<>();
    private final Deque<State> saved = new ArrayDeque<>();
    private State state = new State();
    private Path2D.Double path = new Path2D.Double();
    private long offsetX;
    private long offsetY;

    public Java2DContext(final Java2DBitmap bitmap) {
        this.bitmap = bitmap;
        this.canvas = bitmap.getImage();
    }

    // Transformation

    /** User space to device pixels: the device offset in front of the matrix. */
    private AffineTransform device() {
        final AffineTransform t = AffineTransform.getTranslateInstance(offsetX, offsetY);
        t.concatenate(state.matrix);
        return t;
    }

    private AffineTransform inverseDevice() {
        try {
            return device().createInverse();
        } catch (NoninvertibleTransformException e) {
            return null;
        }
    }

    @Override
    public void setMatrix(final Matrix matrix) {
        state.matrix = toAffine(matrix);
    }

    @Override
    public Matrix getMatrix() {
        final AffineTransform m = state.matrix;
        return new Matrix(m.getScaleX(), m.getShearY(), m.getShearX(), m.getScaleY(), m.getTranslateX(),
            m.getTranslateY());
    }

    private static AffineTransform toAffine(final Matrix m) {
        return new AffineTransform(m.getXx(), m.getYx(), m.getXy(), m.getYy(), m.getX0(), m.getY0());
    }

    @Override
    public void setTransform(final Transform transform) {
        state.matrix.concatenate(toAffine(transform.toMatrix()));
    }

    @Override
    public void translate(final double tx, final double ty) {
        state.matrix.translate(tx, ty);
    }

    @Override
    public void scale(final double sx) {
        state.matrix.scale(sx, sx);
    }

    @Override
    public void setOffset(final long x, final long y) {
        offsetX = x;
        offsetY = y;
    }

    /** Whole-pixel translation from the coordinates callers use to device pixels. */
    private long originX() {
        return Math.round(device().getTranslateX());
    }

    private long originY() {
        return Math.round(device().getTranslateY());
    }

    @Override
    public Offset getSurface() {
        return new Offset(-originX(), -originY(), bitmap.getWidth(), bitmap.getHeight());
    }

    // Paths

    @Override
    public void newPath() {
        path = new Path2D.Double(state.windingRule);
    }

    private Point2D toDevice(final double x, final double y) {
        return device().transform(new Point2D.Double(x, y), null);
    }

    @Override
    public void moveTo(final double x, final double y) {
        final Point2D p = toDevice(x, y);
        path.moveTo(p.getX(), p.getY());
    }

    @Override
    public void relMoveTo(final double dx, final double dy) {
        final Point2D current = path.getCurrentPoint();
        if (current == null) {
            return;
        }
        final Point2D d = device().deltaTransform(new Point2D.Double(dx, dy), null);
        path.moveTo(current.getX() + d.getX(), current.getY() + d.getY());
    }

    @Override
    public void lineTo(final double x, final double y) {
        final Point2D p = toDevice(x, y);
        if (path.getCurrentPoint() == null) {
            path.moveTo(p.getX(), p.getY());
        } else {
            path.lineTo(p.getX(), p.getY());
        }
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
        if (path.getCurrentPoint() == null) {
            moveTo(x1, y1);
        }
        final Point2D p1 = toDevice(x1, y1);
        final Point2D p2 = toDevice(x2, y2);
        final Point2D p3 = toDevice(x3, y3);
        path.curveTo(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY());
    }

    @Override
    public void closePath() {
        if (path.getCurrentPoint() != null) {
            path.closePath();
        }
    }

    @Override
    public void arc(final double x, final double y, final double radius, final double angle1, final double angle2) {
        double end = angle2;
        while (end < angle1) {
            end += 2 * Math.PI;
        }
        addArc(x, y, radius, angle1, end - angle1);
    }

    @Override
    public void arcNegative(
        final double x,
        final double y,
        final double radius,
        final double angle1,
        final double angle2)
    {
        double end = angle2;
        while (end > angle1) {
            end -= 2 * Math.PI;
        }
        addArc(x, y, radius, angle1, end - angle1);
    }

    /**
     * Adds an arc, joined by a line to the current point; angles grow clockwise on screen while
     * Java2D's grow counter-clockwise, hence the negated degrees.
     */
    private void addArc(final double x, final double y, final double radius, final double start, final double sweep) {
        final Arc2D arc = new Arc2D.Double(x - radius, y - radius, 2 * radius, 2 * radius,
            -Math.toDegrees(start), -Math.toDegrees(sweep), Arc2D.OPEN);
        path.append(device().createTransformedShape(arc).getPathIterator(null), path.getCurrentPoint() != null);
    }

    @Override
    public void rectangle(final double x, final double y, final double width, final double height) {
        moveTo(x, y);
        lineTo(x + width, y);
        lineTo(x + width, y + height);
        lineTo(x, y + height);
        closePath();
    }

    @Override
    public void arcOp(
        final double x,
        final double y,
        final double width,
        final double height,
        final double radius,
        final EnumSet corners)
    {
        roundedRectangle(x, y, width, height, radius, corners, true);
    }

    @Override
    public void arcNegativeOp(
        final double x,
        final double y,
        final double width,
        final double height,
        final double radius,
        final EnumSet corners)
    {
        roundedRectangle(x, y, width, height, radius, corners, false);
    }

    private void roundedRectangle(
        final double x,
        final double y,
        final double w,
        final double h,
        final double radius,
        final EnumSet corners,
        final boolean clockwise)
    {
        final double r = Math.max(0, Math.min(radius, Math.min(w, h) / 2));
        final double tl = corners.contains(Corner.TOP_LEFT) ? r : 0;
        final double tr = corners.contains(Corner.TOP_RIGHT) ? r : 0;
        final double br = corners.contains(Corner.BOTTOM_RIGHT) ? r : 0;
        final double bl = corners.contains(Corner.BOTTOM_LEFT) ? r : 0;
        final double half = Math.PI / 2;
        moveTo(x + tl, y);
        if (clockwise) {
            corner(x + w - tr, y + tr, tr, -half, 0, true);
            corner(x + w - br, y + h - br, br, 0, half, true);
            corner(x + bl, y + h - bl, bl, half, Math.PI, true);
            corner(x + tl, y + tl, tl, Math.PI, 3 * half, true);
        } else {
            corner(x + tl, y + tl, tl, 3 * half, Math.PI, false);
            corner(x + bl, y + h - bl, bl, Math.PI, half, false);
            corner(x + w - br, y + h - br, br, half, 0, false);
            corner(x + w - tr, y + tr, tr, 0, -half, false);
        }
        closePath();
    }

    /** A rounded corner, or a line to the sharp corner point when the radius is 0. */
    private void corner(
        final double cx,
        final double cy,
        final double r,
        final double from,
        final double to,
        final boolean clockwise)
    {
        if (r == 0) {
            lineTo(cx, cy);
        } else if (clockwise) {
            arc(cx, cy, r, from, to);
        } else {
            arcNegative(cx, cy, r, from, to);
        }
    }

    @Override
    public DoubleRectangle getPathExtents() {
        if (path.getCurrentPoint() == null) {
            return new DoubleRectangle(0, 0, 0, 0);
        }
        return toUser(path.getBounds2D());
    }

    private DoubleRectangle toUser(final Rectangle2D deviceRect) {
        final AffineTransform inverse = inverseDevice();
        final Rectangle2D r = inverse == null ? deviceRect : inverse.createTransformedShape(deviceRect).getBounds2D();
        return new DoubleRectangle(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    @Override
    public boolean isPointInFill(final double x, final double y) {
        path.setWindingRule(state.windingRule);
        return path.contains(toDevice(x, y));
    }

    @Override
    public boolean isPointInStroke(final double x, final double y) {
        final Shape stroked = strokedPath();
        return stroked != null && stroked.contains(toDevice(x, y));
    }

    // Painting

    private Graphics2D graphics() {
        final Graphics2D g = canvas.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            state.antialias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
            state.antialias ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setComposite(state.operator == CompositeOperator.SOURCE ? AlphaComposite.Src : AlphaComposite.SrcOver);
        if (state.clip != null) {
            g.setClip(state.clip);
        }
        return g;
    }

    /** Paints the current source inside a device-space shape. */
    private void paintDevice(final Shape shape) {
        final Graphics2D g = graphics();
        try {
            if (state.sourceImage != null) {
                g.clip(shape);
                g.drawImage(state.sourceImage, state.sourceTransform, null);
            } else {
                g.setPaint(state.paint);
                g.fill(shape);
            }
        } finally {
            g.dispose();
        }
    }

    @Override
    public void fill() {
        path.setWindingRule(state.windingRule);
        paintDevice(path);
        newPath();
    }

    private Shape strokedPath() {
        final AffineTransform inverse = inverseDevice();
        if (inverse == null) {
            return null;
        }
        final BasicStroke stroke = new BasicStroke((float) state.lineWidth, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER, Math.max(1f, state.miterLimit), state.dashes, state.dashOffset);
        final Shape userPath = inverse.createTransformedShape(path);
        return device().createTransformedShape(stroke.createStrokedShape(userPath));
    }

    @Override
    public void stroke() {
        final Shape stroked = strokedPath();
        if (stroked != null) {
            paintDevice(stroked);
        }
        newPath();
    }

    @Override
    public void paintBackground() {
        paintDevice(new Rectangle2D.Double(0, 0, canvas.getWidth(), canvas.getHeight()));
    }

    @Override
    public void renderOp(
        final double x,
        final double y,
        final double width,
        final double height,
        final double radius,
        final EnumSet corners)
    {
        newPath();
        arcOp(x, y, width, height, radius, corners);
        fill();
    }

    @Override
    public void arcOpWidth(
        final double x,
        final double y,
        final double width,
        final double height,
        final double radius,
        final EnumSet corners,
        final double lineWidth)
    {
        final double half = lineWidth / 2;
        save();
        newPath();
        arcOp(x + half, y + half, width - lineWidth, height - lineWidth, Math.max(0, radius - half), corners);
        setLineWidth(lineWidth);
        stroke();
        restore();
    }

    @Override
    public void paintShape(
        final double x,
        final double y,
        final double width,
        final double height,
        final double radius,
        final Color topRight,
        final Color bottomLeft,
        final EnumSet corners)
    {
        save();
        final Brush brush = createLinearBrush(x + width, y, x, y + height);
        brush.addColorStop(0, topRight);
        brush.addColorStop(1, bottomLeft);
        draw(brush);
        newPath();
        arcOp(x, y, width, height, radius, corners);
        fill();
        restore();
    }

    @Override
    public void clip() {
        path.setWindingRule(state.windingRule);
        final Area area = new Area(path);
        if (state.clip != null) {
            area.intersect(new Area(state.clip));
        }
        state.clip = area;
        newPath();
    }

    @Override
    public void resetClip() {
        state.clip = null;
    }

    @Override
    public DoubleRectangle getClipBounds() {
        final Rectangle2D surface = new Rectangle2D.Double(0, 0, canvas.getWidth(), canvas.getHeight());
        return toUser(state.clip == null ? surface : state.clip.getBounds2D().createIntersection(surface));
    }

    @Override
    public void save() {
        saved.push(state.copy());
    }

    @Override
    public void restore() {
        if (!saved.isEmpty()) {
            state = saved.pop();
        }
    }

    @Override
    public void render() {
        bitmap.flush();
    }

    @Override
    public void pushGroup() {
        save();
        groups.push(canvas);
        canvas = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
    }

    @Override
    public void popGroup() {
        if (groups.isEmpty()) {
            return;
        }
        final BufferedImage group = canvas;
        canvas = groups.pop();
        restore();
        state.paint = null;
        state.sourceImage = group;
        state.sourceTransform = new AffineTransform();
    }

    // Sources and drawing state

    @Override
    public void setSourceRgba(final double r, final double g, final double b, final double alpha) {
        state.sourceImage = null;
        state.paint = new java.awt.Color(unit(r), unit(g), unit(b), unit(alpha));
    }

    private static float unit(final double v) {
        return (float) Math.max(0, Math.min(1, v));
    }

    private static java.awt.Color awt(final Color c) {
        return new java.awt.Color(unit(c.getRed()), unit(c.getGreen()), unit(c.getBlue()), unit(c.getAlpha()));
    }

    @Override
    public void setSourceColor(final Color color) {
        setColor(color);
    }

    @Override
    public void setSourceBitmap(final Bitmap source, final double x, final double y) {
        final AffineTransform t = device();
        t.translate(x, y);
        state.sourceImage = ((Java2DBitmap) source).getImage();
        state.sourceTransform = t;
    }

    @Override
    public void setPattern(final Pattern pattern, final double x, final double y) {
        final BufferedImage image = ((Java2DBitmap) pattern).getImage();
        final Point2D origin = toDevice(x, y);
        final Point2D size = device().deltaTransform(new Point2D.Double(image.getWidth(), image.getHeight()), null);
        state.sourceImage = null;
        state.paint = new TexturePaint(image,
            new Rectangle2D.Double(origin.getX(), origin.getY(), Math.abs(size.getX()), Math.abs(size.getY())));
    }

    @Override
    public void draw(final Drawable drawable) {
        if (!(drawable instanceof Brush)) {
            drawable.render();
            return;
        }
        final Brush brush = (Brush) drawable;
        final List<Brush.Stop> stops = brush.getStops();
        state.sourceImage = null;
        if (stops.isEmpty()) {
            state.paint = new java.awt.Color(0, 0, 0, 0);
            return;
        }
        final Point2D start = toDevice(brush.getX0(), brush.getY0());
        final Point2D end = toDevice(brush.getX1(), brush.getY1());
        if (stops.size() == 1 || start.distance(end) < 1e-9) {
            state.paint = awt(stops.get(stops.size() - 1).getColor());
            return;
        }
        // Java2D wants strictly increasing fractions in 0..1: equal offsets are nudged apart.
        final float[] fractions = new float[stops.size()];
        final java.awt.Color[] colors = new java.awt.Color[stops.size()];
        float previous = -1f;
        for (int i = 0; i < fractions.length; i++) {
            float f = unit(stops.get(i).getOffset());
            if (f <= previous) {
                f = Math.nextUp(previous);
            }
            fractions[i] = f;
            colors[i] = awt(stops.get(i).getColor());
            previous = f;
        }
        final int last = fractions.length - 1;
        fractions[last] = Math.min(fractions[last], 1f);
        for (int i = last - 1; i >= 0; i--) {
            if (fractions[i] >= fractions[i + 1]) {
                fractions[i] = Math.nextDown(fractions[i + 1]);
            }
        }
        state.paint = new LinearGradientPaint(start, end, fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE);
    }

    @Override
    public Brush createLinearBrush(final double x0, final double y0, final double x1, final double y1) {
        return new Brush(this, x0, y0, x1, y1);
    }

    @Override
    public Color adjustColor(final Color color) {
        return color;
    }

    @Override
    public void setLineWidth(final double width) {
        state.lineWidth = width;
    }

    @Override
    public void setLineType(final LineType lineType) {
        // LINE is the only type: flat ends and mitred corners, as strokes are always made.
    }

    @Override
    public void setMiterLimit(final double value) {
        state.miterLimit = (float) value;
    }

    @Override
    public void setDash(final double[] dashes, final double offset) {
        if (dashes == null || dashes.length == 0) {
            state.dashes = null;
            return;
        }
        final float[] d = new float[dashes.length];
        for (int i = 0; i < d.length; i++) {
            d[i] = (float) dashes[i];
        }
        state.dashes = d;
        state.dashOffset = (float) offset;
    }

    @Override
    public void setDashes(final double[] dashes) {
        setDash(dashes, 0);
    }

    @Override
    public void setFillRule(final FillRule fillRule) {
        state.windingRule = fillRule == FillRule.EVEN_ODD ? Path2D.WIND_EVEN_ODD : Path2D.WIND_NON_ZERO;
    }

    @Override
    public void setAntialias(final AntialiasMode antialiasMode) {
        state.antialias = antialiasMode != AntialiasMode.NONE;
    }

    @Override
    public void setOperator(final CompositeOperator operator) {
        state.operator = operator;
    }

    /** No optional capabilities are flagged. */
    @Override
    public int getFlags() {
        return 0;
    }

    // Bitmaps and pixels

    @Override
    public void drawBitmap(final Bitmap source, final double x, final double y) {
        drawBitmapScaled(source, x, y, 1.0);
    }

    @Override
    public void drawBitmapScaled(final Bitmap source, final double x, final double y, final double scale) {
        final AffineTransform t = device();
        t.translate(x, y);
        t.scale(scale, scale);
        final Graphics2D g = graphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(((Java2DBitmap) source).getImage(), t, null);
        } finally {
            g.dispose();
        }
    }

    @Override
    public Bitmap createBitmap(final int width, final int height, final PixelFormat format) {
        return new Java2DBitmap(width, height, format);
    }

    /**
     * The bitmap's own pixels, addressed in the coordinates callers use (the whole-pixel
     * translation of the matrix); null for A8 bitmaps and inside a group.
     */
    @Override
    public PixelBuffer createPixelBuffer(final long x, final long y, final long width, final long height) {
        if (bitmap.getPixelBytes() == null || !groups.isEmpty()) {
            return null;
        }
        final Offset visible = new Offset(x, y, width, height);
        visible.intersect(getSurface());
        return new PixelBufferImpl(bitmap.getPixelBytes(), bitmap.getStride(), PixelFormat.ARGB32, visible,
            originX(), originY());
    }

    @Override
    public Canvas getCanvas() {
        return new Canvas() {
            @Override
            public void beginPath() {
                newPath();
            }

            @Override
            public void closePath() {
                Java2DContext.this.closePath();
            }

            @Override
            public void moveTo(final double x, final double y) {
                Java2DContext.this.moveTo(x, y);
            }

            @Override
            public void lineTo(final double x, final double y) {
                Java2DContext.this.lineTo(x, y);
            }

            @Override
            public void setStyle(final int lineWidth, final Color lineColor) {
                setLineWidth(lineWidth);
                setColor(lineColor);
            }

            @Override
            public void render() {
                stroke();
            }
        };
    }

    // Text

    private FontRenderContext fontRenderContext() {
        return new FontRenderContext(null, state.antialias, true);
    }

    @Override
    public void setFontSize(final double size) {
        state.font = state.font.deriveFont((float) size);
    }

    @Override
    public void showTextLayout(final TextLayout textLayout) {
        state.font = ((Java2DTextLayout) textLayout).getFont();
    }

    @Override
    public FontExtents getFontExtents() {
        return Java2DTextLayout.fontExtents(state.font, fontRenderContext());
    }

    @Override
    public TextExtents getTextExtents(final String text) {
        return Java2DTextLayout.textExtents(state.font, fontRenderContext(), text);
    }

    @Override
    public void showText(final double x, final double y, final String text, final Color color, final int size) {
        drawText(x, y, text, color, state.font.deriveFont((float) size));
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
        drawText(x, y, text, color, state.font.deriveFont(first ? Font.BOLD : Font.PLAIN, (float) size));
    }

    private void drawText(final double x, final double y, final String text, final Color color, final Font font) {
        final Graphics2D g = graphics();
        try {
            g.transform(device());
            g.setFont(font);
            g.setPaint(awt(color));
            g.drawString(text, (float) x, (float) y);
        } finally {
            g.dispose();
        }
    }

    @Override
    public void reset() {
        state = new State();
        saved.clear();
        newPath();
        super.reset();
    }

    @Override
    public double getLineWidth() {
        return state.lineWidth;
    }

    @Override
    public void drawText(final double x, final double y, final String text, final Color color) {
        drawText(x, y, text, color, state.font);
    }

    @Override
    public void mask(final Bitmap mask, final double x, final double y) {
        final BufferedImage alpha = ((Java2DBitmap) mask).getImage();
        final AffineTransform placed = device();
        placed.translate(x, y);
        final AffineTransform back;
        try {
            back = placed.createInverse();
        } catch (NoninvertibleTransformException e) {
            return;
        }
        // The source painted over the mask's area in the mask's own pixels, then cut by its alpha.
        final BufferedImage layer = new BufferedImage(alpha.getWidth(), alpha.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
        final Graphics2D lg = layer.createGraphics();
        try {
            lg.transform(back);
            if (state.sourceImage != null) {
                lg.drawImage(state.sourceImage, state.sourceTransform, null);
            } else {
                lg.setPaint(state.paint);
                lg.fill(placed.createTransformedShape(new Rectangle2D.Double(0, 0, alpha.getWidth(), alpha.getHeight())));
            }
            lg.setTransform(new AffineTransform());
            lg.setComposite(AlphaComposite.DstIn);
            lg.drawImage(alpha, 0, 0, null);
        } finally {
            lg.dispose();
        }
        final Graphics2D g = graphics();
        try {
            g.drawImage(layer, placed, null);
        } finally {
            g.dispose();
        }
    }
}
