package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.Rect;
import com.drarovan.flt.widget.theme.WidgetTheme;
import com.drarovan.graphics.Context;

/**
 * Paints the vertical grid lines of a clip lane: measure, beat and tick lines,
 * using colors supplied by {@link ClipModel} and spacing from {@link GridSpec}.
 */
public class GridLinePainter {
    private ClipModel timeline;
    
    /**
     * Creates a grid painter attached to the given timeline.
     *
     * @param timeline the source clip lane
     */
    public GridLinePainter(ClipModel timeline) {
        this.timeline = timeline;
    }
    
    /**
     * Draws a vertical grid line.
     *
     * @param context the drawing context
     * @param color   the line color
     * @param time    x position of the line, snapped before drawing
     * @param bounds  lane bounds
     */
    protected void drawGridLine(Context context, Color color, double time, Rect bounds) {
        // The line is only drawn when its snapped x lies within the lane's left and right edges
        // inclusive; anything outside is skipped rather than clipped.
        double x = CoordUtils.snapToCenter(time);
        if(!(x >= bounds.getLeft() && x <= bounds.getRight()))
            return;
        context.moveTo(x,bounds.getTop());
        // The end y is the bounds top plus height, so the line reaches the full lane.
        context.lineTo(x,bounds.getTop() + bounds.getHeight());
        context.setColor(color);
        context.setLineWidth(1);
        context.stroke();
    }

    /**
     * Paints the full grid for the visible time range.
     *
     * @param context    the drawing context
     * @param startTime  start time
     * @param endTime    end time
     * @param bounds     the lane bounds to clip against
     */
    public void paintGrid(Context context, double startTime, double endTime, Rect bounds) {
        // Both the time range and the derived pixel range must be strictly increasing; an empty or
        // reversed range is a caller error.
        assert Asserts.check(startTime < endTime);
        Viewport viewport = getViewport();
        double startPixel = viewport.startPixel(startTime);
        double endPixel = viewport.endPixel(endTime);
        assert Asserts.check(startPixel < endPixel);
        
        // Drawing state is saved here and restored at the end, so color and line width set per
        // line do not leak to the caller.
        context.save();
        GridSpec sp = getGridSpec();
        MeterSpec meterSpec = viewport.getMeter();
        assert Asserts.check(viewport != null);
        assert Asserts.check(sp != null);
        
        // Spacing is a quarter of the beat width; for example 40 pixels per beat gives spacing 10
        // and a step size of 0.1.
        double spacing = sp.getPixelsPerBeat() / 4.0;
        double stepSize = 1 / spacing;
        double block = spacing * startPixel;
        double endX = spacing * endPixel;
        int base = sp.getSize();
        int denominator = meterSpec.getBeatCount();
        int beatTicks = Viewport.ticksOf(denominator);
        BeatUnit unit = meterSpec.getBeatUnit();
        double measureTickRaw = Viewport.ticksForUnit(unit);
        double measureTickQuantized = viewport.ticksPerUnit(denominator, unit);
        double tickSpacing = viewport.levelSpacing(GridLevel.BEAT);
        double submeasureTickSpacing = viewport.levelSpacing(GridLevel.SUBMEASURE);
        double measureTickSpacing = viewport.levelSpacing(GridLevel.MEASURE);
        
        boolean simpleMeter = !meterSpec.isCompound();
        boolean measureAligned = viewport.isAligned(measureTickQuantized, Viewport.getTolerance());
        
        // For a simple meter that is not measure aligned, the dense two-pixel line field is
        // painted first, and the tick spacing is widened to the measure ticks when those fall
        // between beat and measure spacing.
        if(simpleMeter) {
            if(!measureAligned)
                paintLines(context, startPixel, endPixel, bounds);
            if(measureTickQuantized < measureTickSpacing) {
                double s = measureTickQuantized;
                if (s > tickSpacing) {
                    tickSpacing = s;
                }
            }
        }

        int measureStepMultiplier = computeMeasureStep(viewport);
        
        // These four flags decide which line classes are drawn; if none of the first three holds,
        // only measure lines are painted by the loop in the else branch.
        boolean showPlainLinesForSubmeasureAccent = (simpleMeter ? measureTickQuantized <= submeasureTickSpacing : true) && viewport.isVisible(GridLevel.SUBMEASURE);
        boolean showLinesForTickSpacing = (simpleMeter ? measureTickQuantized <= tickSpacing : true) && viewport.isVisible(GridLevel.BEAT);
        boolean showPlainLinesForRegularTicks = (simpleMeter ? measureAligned : false) || viewport.isVisible(GridLevel.TICK);
        boolean showPlainLinesForRemainderGrid = !simpleMeter && viewport.isVisible(GridLevel.REMAINDER);
        
        double tickSpacingInPixels = viewport.levelSpacing(GridLevel.TICK);
        // A compound meter, or a simple meter off measure alignment, derives the tick multiplier
        // from tick width over beat width instead of from the meter.
        double tickStepMultiplier = simpleMeter && measureAligned ? (beatTicks / (sp.getPixelsPerBeat() * measureTickRaw)) : sp.getTickWidth() / sp.getPixelsPerBeat();
        long subdivisionStep;
        if(showPlainLinesForRemainderGrid) {
            subdivisionStep = Math.round(tickSpacingInPixels / viewport.levelSpacing(GridLevel.REMAINDER));
            // With a remainder grid the multiplier is truncated to a whole number of subdivisions,
            // so the regular tick loop steps cleanly inside each cell.
            tickStepMultiplier = (int)(tickStepMultiplier * subdivisionStep);
        }
        else if(simpleMeter) {
            subdivisionStep = Math.round(tickSpacingInPixels / measureTickQuantized);
        }
        else {
            subdivisionStep = 1;
        }

        // marks the positions within a measure where a pattern group starts
        boolean[] pattern = new boolean[base];
        // Pattern steps are cumulative; with steps 3,3,2 and size 8, positions 0, 3 and 6 are
        // marked. Positions at or past the size are dropped, but elapsed keeps counting.
        int elapsed = 0;
        for(byte step: sp.getPattern()) {
            if(elapsed < base)
                pattern[elapsed] = true;
            elapsed+= step;
        }
        if(showPlainLinesForSubmeasureAccent || showLinesForTickSpacing || showPlainLinesForRegularTicks) {
            int endMeasure = (int) Math.ceil(endX);
            int lastOffset = 0;
            for (int measure = (int) Math.floor(block); measure < endMeasure; measure++) {
                // The offset is a non-negative modulo even for negative measures; for example
                // measure -1 with base 4 gives offset 3.
                int offset = measure >= 0 ? measure % base : (base - -measure % base) % base;
                int measureIndex = measure / base;
                boolean measureStart = offset == 0;
                int beat = offset;
                
                boolean accent = pattern[offset];
                lastOffset = measureStart ? offset : lastOffset;
                double fraction = (beat - lastOffset) * tickStepMultiplier;
                double offsetFract = (int) fraction - fraction;
                double x = stepSize * measure;
                if (measureStart) {
                    if (measureStepMultiplier == 1 || measureIndex % measureStepMultiplier == 0) {
                        // Only every measureStepMultiplier-th measure is drawn, and every fourth
                        // of those is highlighted.
                        drawTickLine(context, x, bounds, measureIndex % (4*measureStepMultiplier) == 0);
                    }
                }
                else if (accent) {
                    if (showPlainLinesForSubmeasureAccent) {
                        drawLevelLine(context, x, bounds);
                    }
                }
                else if (showLinesForTickSpacing) {
                    // In a simple meter a beat line is drawn only where the scaled fraction is a
                    // whole number.
                    if (!simpleMeter || offsetFract == 0) {
                        drawBeatLine(context, x, bounds);
                    }
                }
                if (showPlainLinesForRegularTicks) {
                    double lineSpacing = stepSize / tickStepMultiplier;
                    // The increment is at least 1, so the first subline inside a step is never
                    // drawn on top of the step line itself.
                    int increment = Math.max((int) ((startPixel - x) / lineSpacing), 1);
                    double i = offsetFract + increment;
                    while (i < tickStepMultiplier) {
                        double lineX = x + i * lineSpacing;
                        // Sublines stop at the end pixel so the loop does not run past the visible
                        // range.
                        if (lineX > endPixel) {
                            break;
                        }
                        boolean prominent = !simpleMeter && i % subdivisionStep == 0;
                        drawLine(context, lineX, prominent, bounds);
                        i++;
                    }
                }
            }
        }
        else {
            // Start and end are rounded out to multiples of the measure step, so the first and
            // last visible measure lines are not lost.
            int y = (int)(Math.floor(block / (base * measureStepMultiplier))) * measureStepMultiplier;
            int endIndex = (int)(Math.ceil(endX / (base * measureStepMultiplier))) * measureStepMultiplier;
            for(; y < endIndex; y+= measureStepMultiplier) {
                boolean prominent = y % (4 * measureStepMultiplier) == 0;
                drawTickLine(context, stepSize * (y * base), bounds, prominent);
            }
        }
        
        context.restore();
    }

    /**
     * Paints vertical lines on every second pixel of the visible range.
     *
     * @param context    the drawing context
     * @param startPixel start pixel of the visible range
     * @param endPixel   end pixel of the visible range
     * @param bounds     the lane bounds to clip against
     */
    public void paintLines(Context context, double startPixel, double endPixel, Rect bounds) {
        // Both ends are widened by two pixels past the bounds and rounded down to an even pixel,
        // so lines land on every second pixel.
        long startX = (int) Math.max(toPixels(startPixel), bounds.getLeft() - 2) / 2 * 2;
        long endX = (int) Math.min(toPixels(endPixel), bounds.getRight() + 2) / 2 * 2;
        for(long i = startX; i <= endX; i+= 2)
            drawLineAt(context, bounds, i);
    }

    /**
     * Draws a single line at the given x position.
     *
     * @param context the drawing context
     * @param bounds  the lane bounds
     * @param x       x position of the line
     */
    protected void drawLineAt(Context context, Rect bounds, long x) {
        drawGridLine(context, getColor(true), x, bounds);
    }
    
    /**
     * Computes the measure step multiplier based on zoom level.
     *
     * @param viewport the active viewport
     * @return the step multiplier
     */
    protected int computeMeasureStep(Viewport viewport) {
        double visibleTicks = viewport.getTime();
        double measureTickSpacing = viewport.levelSpacing(GridLevel.MEASURE);
        int measureTickInherent = Viewport.levelTicks(GridLevel.MEASURE);
        // The flag is true for a compound meter, the opposite of paintGrid's simpleMeter; the
        // zoom-derived step is used only when it is false, the visible ticks are at least one
        // measure spacing, and they align to the measure ticks.
        boolean simpleMeter = viewport.getMeter().isCompound();
        if(!simpleMeter && !(visibleTicks < measureTickSpacing) && viewport.isAligned(visibleTicks,measureTickInherent)) {
            double measureStep = visibleTicks / measureTickSpacing;
            return (int) measureStep;
        }
        
        return viewport.getDefaultCount();
    }
    
    /**
     * Draws a tick line at the given time.
     *
     * @param context  the drawing context
     * @param time     the line time
     * @param bounds   the lane bounds
     * @param highlight whether to draw in accent color
     */
    protected void drawTickLine(Context context, double time, Rect bounds, boolean highlight) {
        GridLevel displayMode = getViewport().getGridLevel();
        // In measure or section grid mode, non-highlighted measure lines take the secondary color.
        boolean accent = (displayMode == GridLevel.MEASURE || displayMode == GridLevel.SECTION) && !highlight;
        drawGridLine(context, getColor(accent), toPixels(time), bounds);
    }
    
    protected Color getNormalColor() {
        return timeline.getNormal(false);
    }
    
    protected Color getAccentColor() {
        return timeline.getNormal(true);
    }
    
    /**
     * Draws a level line at the given time.
     *
     * @param context the drawing context
     * @param time    the line time
     * @param bounds  the lane bounds
     */
    protected void drawLevelLine(Context context, double time, Rect bounds) {
        drawGridLine(context, getViewport().getGridLevel() == GridLevel.SUBMEASURE ? getAccentColor() : getNormalColor(),toPixels(time),bounds);
    }
    
    protected void drawBeatLine(Context context, double time, Rect bounds) {
        drawGridLine(context, getViewport().getGridLevel() == GridLevel.BEAT ? getAccentColor() : getNormalColor(), toPixels(time), bounds);
    }
    
    /**
     * Draws a single grid line at the given time.
     *
     * @param context  the drawing context
     * @param time     the time position
     * @param major    whether to draw in major color
     * @param bounds   the lane bounds
     */
    protected void drawLine(Context context, double time, boolean major, Rect bounds) {
        drawLineAtPosition(context, time, toPixels(time), major, bounds);
    }

    /**
     * Draws a single grid line at the given x position.
     *
     * @param context  the drawing context
     * @param time     the time position
     * @param x        the pixel x position
     * @param major    whether to draw in major color
     * @param bounds   the lane bounds
     */
    protected void drawLineAtPosition(Context context, double time, double x, boolean major, Rect bounds) {
        // Non-major lines, and every line in tick grid mode, use the secondary color.
        drawGridLine(context, getColor(!major || getViewport().getGridLevel() == GridLevel.TICK), x, bounds);
    }
    
    /**
     * @param secondary whether the secondary color is requested
     * @return the color for the requested line type
     */
    protected Color getColor(boolean secondary) {
        return timeline.getNormal(secondary);
    }
    
    public double toPixels(double ticks) {
        return getTimeline().positionToX(ticks);
    }

    public GridSpec getGridSpec() {
        return getTimeline().getTheme().getGridSpec();
    }

    public Viewport getViewport() {
        return timeline.getViewport();
    }
    
    public ClipModel getTimeline() {
        return timeline;
    }
    
    /**
     * @return the widget theme used for clip lane painting
     */
    public WidgetTheme getWidgetTheme() {
        return getTimeline().getWidgetTheme();
    }
}
