package com.drarovan.graphics;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color;
import unnamed.ColorTransformer;

/**
 * A linear gradient from a start point to an end point (user coordinates of the context that made
 * it), with colour stops at offsets 0..1 along the way. A context paints with it after
 * {@link Context#draw(Drawable)}; rendering the brush does the same on the context that made it.
 */
public class Brush implements Paint, Drawable {

    /**
     * One colour at one offset along the gradient.
     */
    public static final class Stop {
        private final double offset;
        private final Color color;

        Stop(final double offset, final Color color) {
            this.offset = offset;
            this.color = color;
        }

        public double getOffset() {
            return offset;
        }

        public Color getColor() {
            return color;
        }
    }

    /**
     * Fixed at construction, so render always targets this context.
     */
    private final Context context;
    private final double x0;
    private final double y0;
    private final double x1;
    private final double y1;
    private final List<Stop> stops = new ArrayList<>();

    public Brush(
        final Context context,
        final double x0,
        final double y0,
        final double x1,
        final double y1)
    {
        this.context = context;
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    /**
     * Adds a stop; stops at the same offset keep the order they were added in.
     */
    public void addColorStop(final double offset, final Color color) {
        // A null colour is caught only with assertions on, and offsets are not limited to 0..1
        // here.
        assert color != null;
        // The scan goes back from the end past stops with a larger offset only, so a new stop
        // lands after any stop with an equal offset. For example, offsets 0, 0.5, 1 plus a new 0.5
        // become 0, 0.5, new 0.5, 1.
        int i = stops.size();
        while (i > 0 && stops.get(i - 1).offset > offset) {
            i--;
        }
        stops.add(i, new Stop(offset, color));
    }

    /**
     * Replaces every stop colour by its transformed colour.
     */
    public void applyColorTransformer(final ColorTransformer transformer) {
        for (int i = 0; i < stops.size(); i++) {
            final Stop stop = stops.get(i);
            final Color c = stop.color;
            final double[] t = transformer.transform(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());
            // Stop is immutable, so each stop is replaced at the same index with its offset kept,
            // which keeps the list sorted. The transformer's array is read as red, green, blue,
            // alpha.
            stops.set(i, new Stop(stop.offset, new Color((float) t[0], (float) t[1], (float) t[2], (float) t[3])));
        }
    }

    public List<Stop> getStops() {
        // This is the live list: changes made through it reach the brush and skip the offset
        // ordering of addColorStop.
        return stops;
    }

    public double getX0() {
        return x0;
    }

    public double getY0() {
        return y0;
    }

    public double getX1() {
        return x1;
    }

    public double getY1() {
        return y1;
    }

    @Override
    public void render() {
        // The brush hands itself to its own context, which makes it the source there.
        context.draw(this);
    }

    public void dispose() {
        // Only the stops are dropped; the brush keeps its context and end points.
        stops.clear();
    }
}
