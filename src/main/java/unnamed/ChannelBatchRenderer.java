/*
 * Collects waveform peak columns for audio items into cell stacks grouped by channel count, and
 * paints them together on flush. addNotes clips each item to the visible area and then maps pixels
 * to sample positions in one of two ways. RAW mode uses time and tempo, split at tempo automation
 * points when these apply. Other modes interpolate across the item's points, with pending edits
 * applied. Both paths end in addRun, which computes a gain for each column, and blendRun, which
 * scales peaks by that gain and accumulates them into a stack. flush must follow the adds: it
 * merges overlapping single-channel cells, paints every buffer and empties the pending list.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.SampleData;
import com.drarovan.flt.document.core.iface.TempoTrack;
import com.drarovan.graphics.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ChannelBatchRenderer extends WaveformRenderer {
    /**
     * Cell stacks waiting for flush. findBatch is the only place that adds to this list, and it
     * adds at most one stack per channel count. flush clears the list after painting.
     */
    private List pendingBatches = new ArrayList<>();
    /**
     * Passed through to the model's gain and level lookups in addRun.
     */
    private final boolean skipEnvelope;
    /**
     * Sorts the pending stacks before flush checks whether the first one holds a single buffer.
     */
    private static final Comparator batchOrder;

     static
    {
        batchOrder = new CellStackSizeComparator();
    }

    public static ChannelBatchRenderer create(
        ClipModel host, 
        Context ctx, 
        LaneContext laneCtx, 
        boolean single, 
        long x, 
        long y, 
        int width, 
        int height, 
        boolean skipEnvelope

    )
    {
        // Passes a fixed resolution of 4 to the base renderer.
        return new ChannelBatchRenderer(host, ctx, laneCtx, 4, single, x, y, width, height, skipEnvelope);
    }

    public ChannelBatchRenderer(
        ClipModel host, 
        Context graphics, 
        LaneContext laneContext, 
        int resolution, 
        boolean singleLane, 
        long x, 
        long y, 
        int width, 
        int height, 
        boolean skipEnvelope
    )
    {
        super(host, graphics, laneContext, resolution, singleLane);
        // Keeps only the horizontal part of the requested strip that lies inside the graphics
        // clip. With a clip from x 0 to 200 and a request at x 150, width 100, startTick becomes
        // 150 and span becomes 50. originY and totalHeight keep the unclipped request values.
        LongRectangle visible = LongRectangle.of(graphics.getClipBounds()).intersect(x, y, width, height);
        startTick = visible.getX();
        originY = y;
        span = (int)visible.getWidth();
        totalHeight = height;
        this.skipEnvelope = skipEnvelope;
    }

    public void addNotes(
        Document document, 
        boolean offline, 
        Context graphics, 
        ItemModel model, 
        ItemFilter filter, 
        ClipItem clip, 
        double start, 
        double offset, 
        double sourceStart, 
        long x, 
        int width, 
        Color fillColor, 
        Color outlineColor, 
        int channel
    )
    {
        // Items without an audio group have no samples, so they add nothing.
        if (model.getAudioGroup() == null)
        {
            return;
        }

        // Clips the item's horizontal extent against the current clip over the renderer's full
        // vertical strip. An item entirely off screen returns here.
        LongRectangle visible = LongRectangle.of(graphics.getClipBounds()).intersect(x, originY, width, totalHeight);
        if (visible.isEmpty())
        {
            return;
        }

        addWithMode(document, offline, model, filter, clip, channel, start, offset, sourceStart, visible.getX(), (int)visible.getWidth(), fillColor, outlineColor);
    }

    private void addWithMode(
        Document document, 
        boolean offline, 
        ItemModel model, 
        ItemFilter filter, 
        ClipItem clip, 
        int channel, 
        double start, 
        double offset, 
        double sourceStart, 
        long x, 
        int width, 
        Color fillColor, 
        Color outlineColor
    )
    {
        SampleData sampleData = model.getAudioGroup().getSampleData();
        // Without a sample buffer no peaks can be computed, so the item is skipped.
        if (sampleData.getBuffer() == null)
        {
            return;
        }
        else
        {
            // Both branches receive start minus offset as the time offset that shifts item
            // positions onto the timeline.
            if (model.getMode().equals(DisplayMode.RAW))
            {
                addCurvedRuns(document, offline, model, filter, clip, sourceStart, channel, start - offset, x, width, fillColor, outlineColor);
            }
            else
            {
                addSampleRuns(model, filter, clip, sourceStart, channel, start - offset, x, width, fillColor, outlineColor);
            }
        }
    }

    private void addSampleRuns(
        ItemModel model, 
        ItemFilter filter, 
        ClipItem clip, 
        double sourceStart, 
        int channel, 
        double timeOffset, 
        long x, 
        int width, 
        Color fillColor, 
        Color outlineColor
    )
    {
        PointSet pointSet = model.getPointSet();
        List edits = pointSet.getEdits();
        int pointCount = pointSet.size();
        ArrayList positions = new ArrayList(pointCount);
        ArrayList values = new ArrayList(pointCount);
        for (EnvelopePoint point : (List<EnvelopePoint>) pointSet.getPoints())
        {
            positions.add(Double.valueOf(point.getPosition()));
            values.add(Double.valueOf(point.getValue()));
        }

        // Pending edits replace the points they belong to
        for (PointEdit edit : (List<PointEdit>) edits)
        {
            EnvelopePoint point = edit.getPoint();
            // Each edit finds its point by that point's index in its own container and overwrites
            // both lists at that index, so the two lists stay the same length.
            int index = point.getContainer().indexOf(point);
            positions.remove(index);
            positions.add(index, Double.valueOf(edit.getPosition()));
            values.remove(index);
            values.add(index, Double.valueOf(edit.getValue()));
        }

        collectSamples(model, filter, clip, channel, sourceStart, timeOffset, x, width, positions, values, fillColor, outlineColor);
    }

    private void collectSamples(
        ItemModel model, 
        ItemFilter filter, 
        ClipItem clip, 
        int channel, 
        double sourceStart, 
        double timeOffset, 
        long x, 
        int width, 
        ArrayList positions, 
        ArrayList values, 
        Color fillColor, 
        Color outlineColor
    )
    {
        int size = positions.size();
        // A segment needs at least two points.
        if (size < 2)
        {
            return;
        }

        // Each pair of neighbouring points forms a linear segment. Positions are made relative to
        // sourceStart and shifted by timeOffset before conversion to pixels.
        for (int index = 0; index < size - 1; ++index)
        {
            double from = (Double)positions.get(index) - sourceStart;
            double to = (Double)positions.get(index + 1) - sourceStart;
            double fromValue = (Double)values.get(index);
            double toValue = (Double)values.get(index + 1);
            long startPixel = (long)Math.floor(parent.timeToX(from + timeOffset));
            long endPixel = (long)Math.floor(parent.timeToX(to + timeOffset));
            // Clips the segment to the visible run, and the values at the clipped edges are
            // interpolated from the unclipped pixel ends. For example, pixels 10 to 30 with x 20
            // and width 50 become a run starting at 20 with width 10.
            long clippedStart = Math.max(startPixel, x);
            long clippedEnd = Math.min(endPixel, x + width);
            // Segments that collapse to no pixels, or that lie outside the run, are skipped.
            if (clippedEnd > clippedStart)
            {
                addRun(model, filter, clip, channel, timeOffset, clippedStart, clippedEnd - clippedStart, parent.xToTime(clippedStart) - timeOffset, parent.xToTime(clippedEnd) - timeOffset, MathUtil.interpolate(startPixel, endPixel, fromValue, toValue, clippedStart), MathUtil.interpolate(startPixel, endPixel, fromValue, toValue, clippedEnd), fillColor, outlineColor);
            }
        }

    }

    private void addCurvedRuns(
        Document document, 
        boolean offline, 
        ItemModel model, 
        ItemFilter filter, 
        ClipItem clip, 
        double sourceStart, 
        int channel, 
        double timeOffset, 
        long x, 
        int width, 
        Color fillColor, 
        Color outlineColor
    )
    {
        // A missing document or clip leaves these null, which forces the constant-tempo branch
        // below.
        TempoTrack tempoTrack = document != null ? document.getTempoTrack() : null;
        boolean reversed = model.isReversed();
        double direction = reversed ? -1.0 : 1.0;
        WarpMap warpMarkers = clip != null ? clip.getWarpMarkers() : null;
        // The segmented path needs four things: a tempo track with automation points, warp markers
        // on the clip, live rather than offline rendering, and no tempo override. Otherwise a
        // single run at one tempo covers the whole width.
        if (tempoTrack != null && warpMarkers != null && !offline && tempoTrack.getAutomation().getPointCount() > 0 && !document.getTransport().getTempoState().isOverridden())
        {
            // Follow the tempo automation segment by segment
            TempoCurve tempoCurve = (TempoCurve)tempoTrack.getAutomation();
            boolean unwarped = parent.isUnwarped();
            // The range is bounded by pixel centres (x + 0.5), converted to timeline time.
            double rangeStart = parent.xToTime((double)x + 0.5);
            double rangeEnd = parent.xToTime((double)x + (double)width + 0.5);
            double warpedOffset;
            if (unwarped)
            {
                warpedOffset = timeOffset;
            }
            else
            {
                // Unless the parent is unwarped, both range ends and the time offset pass through
                // the warp markers. warpShift removes that shift again when positions are turned
                // back into pixels.
                WarpContext warpContext = (WarpContext)model.getWarpContext();
                rangeStart = TimeConversion.warp(warpContext, rangeStart, warpMarkers);
                rangeEnd = TimeConversion.warp(warpContext, rangeEnd, warpMarkers);
                warpedOffset = TimeConversion.warp(warpContext, timeOffset, warpMarkers);
            }

            double warpShift = warpedOffset - timeOffset;
            // The tempo curve turns positions into time. Subtracting offsetTime makes the source
            // values count from the item's offset.
            double startTime = tempoCurve.apply(rangeStart);
            double endTime = tempoCurve.apply(rangeEnd);
            double offsetTime = tempoCurve.apply(warpedOffset);
            double segmentStart = rangeStart;
            double segmentTime = startTime;

            long firstPixel;
            long lastPixel;
            // Tempo points inside the range cut it into segments, and each run uses the point's
            // stored time at its end. A point that is not past segmentStart leaves the current
            // split unchanged.
            for (TempoPoint tempoPoint : (List<TempoPoint>) tempoCurve.getPoints())
            {
                if (tempoPoint.getPosition() >= rangeStart && tempoPoint.getPosition() <= rangeEnd)
                {
                    double pointPosition = tempoPoint.getPosition();
                    double pointTime = tempoPoint.getTime();
                    if (pointPosition > segmentStart)
                    {
                        firstPixel = (long)Math.floor(parent.timeToX(segmentStart - warpShift));
                        lastPixel = (long)Math.floor(parent.timeToX(pointPosition - warpShift));
                        if (lastPixel > firstPixel)
                        {
                            double fromTime = segmentTime - offsetTime;
                            double toTime = pointTime - offsetTime;
                            // Reversed items count their source values down from sourceStart
                            // instead of up.
                            addRun(model, filter, clip, channel, timeOffset, firstPixel, lastPixel - firstPixel, segmentStart - warpedOffset, pointPosition - warpedOffset, reversed ? sourceStart - fromTime : sourceStart + fromTime, reversed ? sourceStart - toTime : sourceStart + toTime, fillColor, outlineColor);
                        }

                        segmentStart = pointPosition;
                        segmentTime = pointTime;
                    }
                }
            }

            // The tail runs from the last split to rangeEnd and ends at endTime, which the curve
            // gives for rangeEnd.
            if (rangeEnd > segmentStart)
            {
                firstPixel = (long)Math.floor(parent.timeToX(segmentStart - warpShift));
                lastPixel = (long)Math.floor(parent.timeToX(rangeEnd - warpShift));
                if (lastPixel > firstPixel)
                {
                    double fromTime = segmentTime - offsetTime;
                    double toTime = endTime - offsetTime;
                    addRun(model, filter, clip, channel, timeOffset, firstPixel, lastPixel - firstPixel, segmentStart - warpedOffset, rangeEnd - warpedOffset, reversed ? sourceStart - fromTime : sourceStart + fromTime, reversed ? sourceStart - toTime : sourceStart + toTime, fillColor, outlineColor);
                }
            }
        }
        else
        {
            double startPosition = parent.xToTime((double)x + 0.5) - timeOffset;
            double endPosition = parent.xToTime((double)x + (double)width + 0.5) - timeOffset;
            // Offline rendering, or a missing document, uses a tempo of 120 instead of the
            // transport tempo.
            double tempo = !offline && document != null ? document.getTransport().getTempo() : 120.0;
            // One run covers the whole width. Its source values are the pixel-range ends converted
            // at one tempo and signed by direction.
            addRun(model, filter, clip, channel, timeOffset, x, width, startPosition, endPosition, sourceStart + TimeConversion.toTime(startPosition, tempo) * direction, sourceStart + TimeConversion.toTime(endPosition, tempo) * direction, fillColor, outlineColor);
        }
    }

    private void addRun(
        ItemModel model, 
        ItemFilter filter, 
        ClipItem clip, 
        int channel, 
        double timeOffset, 
        long x, 
        long width, 
        double startPosition, 
        double endPosition, 
        double startValue, 
        double endValue, 
        Color fillColor, 
        Color outlineColor
    )
    {
        SampleData sampleData = model.getAudioGroup().getSampleData();
        float[] gains = new float[(int)width];
        GainEnvelope envelope = model.getGainEnvelope();
        double positionSpan = endPosition - startPosition;
        double valueSpan = endValue - startValue;
        // Position and value both change linearly across the run. With width 4 from position 10 to
        // 12, step is 0.5, so column 2 sits at position 11, halfway along, and its value lies
        // halfway between startValue and endValue.
        double step = positionSpan / (double)width;
        for (int column = 0; column < width; ++column)
        {
            double delta = (double)column * step;
            double position = startPosition + delta;
            double value = startValue + valueSpan * delta / positionSpan;
            if (filter.isEnabled())
            {
                double clipPosition = position + timeOffset - clip.getStart();
                double gain = model.getGain(position, clipPosition, filter, clip, channel, skipEnvelope);
                DisplayMode mode = filter.getMode();
                boolean inverted = filter.isInverted();

                double level;
                // In RAW mode, a value past the threshold silences the column; past means below it
                // when inverted and above it otherwise. With no filter offset and no clip offset
                // the level is 1, so only the gain remains. Every other case asks the model for
                // the level.
                if (mode == DisplayMode.RAW && (inverted && value < filter.getThreshold() || !inverted && value > filter.getThreshold()))
                {
                    level = 0.0;
                }
                else if (mode == DisplayMode.RAW && filter.getOffset() == 0.0 && clip.getOffset() == 0.0)
                {
                    level = 1.0;
                }
                else
                {
                    level = model.getLevel(position, clipPosition, filter, clip, channel, skipEnvelope);
                }

                gains[column] = (float)(gain * level);
            }
            else
            {
                // A disabled filter leaves the column at full gain before the envelope is applied.
                gains[column] = 1.0F;
            }

            // The envelope is read at the position plus the filter's time offset, converted to
            // linear and cubed. A factor of 0.5 multiplies the column by 0.125.
            if (envelope != null && envelope.getPointCount() > 0)
            {
                double envelopePosition = position + filter.getTimeOffset();
                double envelopeValue = envelope.valueAt(envelopePosition, false);
                float factor = (float)envelope.getScale().toLinear(envelopeValue);
                gains[column] *= factor * factor * factor;
            }
        }

        try
        {
            // Gets or creates the stack for this sample data's channel count. In one-lane mode the
            // run is blended once with channel -1; otherwise it is blended once for each buffer in
            // the stack.
            CellStack stack = findBatch(sampleData);
            int channelIndex;
            if (oneLane)
            {
                blendRun(stack, sampleData, -1, x, width, startValue, endValue, gains, fillColor, outlineColor);
            }
            else
            {
                for (channelIndex = 0; channelIndex < stack.getItems().size(); ++channelIndex)
                {
                    blendRun(stack, sampleData, channelIndex, x, width, startValue, endValue, gains, fillColor, outlineColor);
                }
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }

    }

    private void blendRun(
        CellStack stack, 
        SampleData sampleData, 
        int channel, 
        long x, 
        long width, 
        double startValue, 
        double endValue, 
        float[] gains, 
        Color fillColor, 
        Color outlineColor
    )
    {
        // A channel above the last available one is clamped to it before the peaks are computed,
        // so with 2 channels, channel 3 reads channel 1. The -1 from one-lane mode reaches
        // computePeaks unchanged and only afterwards becomes buffer index 0.
        channel = Math.min(channel, sampleData.getChannelCount() - 1);
        float[] peaks = computePeaks(sampleData, width, channel, startValue, endValue);
        channel = Math.max(0, channel);
        // Peaks hold one low/high pair per row per column, at index (column * count + row) * 2.
        // Both values of a pair are scaled by that column's gain.
        if (gains != null)
        {
            int gainCount = gains.length;
            for (int column = 0; column < gainCount; ++column)
            {
                float gain = gains[column];

                for (int row = 0; row < count; ++row)
                {
                    int peakIndex = (column * count + row) * 2;
                    peaks[peakIndex] *= gain;
                    peaks[peakIndex + 1] *= gain;
                }
            }
        }

        List items = stack.getItems();
        CellBuffer buffer = (CellBuffer)items.get(channel);
        // Columns are shifted into the window that starts at startTick and are kept only when 0 <=
        // tick < span. With startTick 100 and x 95, the first 5 columns fall outside.
        if (x + width >= startTick && x <= (long)startTick + span)
        {
            int shift = (int)(x - (long)startTick);

            for (int column = 0; column < width; ++column)
            {
                int tick = column + shift;
                if (tick >= 0 && tick < span)
                {
                    for (int row = 0; row < count; ++row)
                    {
                        int cellIndex = count * column + row;
                        float low = peaks[cellIndex * 2];
                        float high = peaks[cellIndex * 2 + 1];
                        buffer.accumulate(tick, row, low, high, outlineColor, fillColor);
                    }
                }
            }
        }

    }

    public void flush()
    {
        if (pendingBatches.isEmpty())
        {
            return;
        }

        // After sorting, a single-buffer stack at the front becomes the merge source, but only
        // when other stacks exist.
        pendingBatches.sort(batchOrder);
        CellStack firstStack = (CellStack)pendingBatches.get(0);
        // Cells of a single-channel stack that overlap other stacks are merged into them
        if ( firstStack.size() == 1 && pendingBatches.size() > 1 )
        {
            List groups = firstStack.getItems();
            assert Asserts.check(groups.size() == 1);

            CellBuffer topBuffer = (CellBuffer)groups.get(0);
            boolean[] flags = topBuffer.getFlags();
            // The copy collects the ticks to hide from the single buffer. The loop keeps reading
            // the original flags, so one tick can be added to several other buffers.
            boolean[] remaining = Arrays.copyOf(flags, flags.length);

            for (int stackIndex = 1; stackIndex < pendingBatches.size(); ++stackIndex)
            {
                CellStack currentStack = (CellStack)pendingBatches.get(stackIndex);
                for ( CellBuffer currentBottom: (List<CellBuffer>) currentStack.getItems() )
                {
                    for (int tick = 0; tick < span; ++tick)
                    {
                        if ( topBuffer.getFlags()[tick] && currentBottom.getFlags()[tick]) {
                            for (int channelIdx = 0; channelIdx < count; ++channelIdx)
                            {
                                int cellIdx = count * tick + channelIdx;
                                float[] offsets = topBuffer.getOffsets();
                                float low = offsets[cellIdx * 2];
                                float high = offsets[cellIdx * 2 + 1];
                                // Merged cells pass no colors, so only their low/high offsets are
                                // added.
                                currentBottom.accumulate(tick, channelIdx, low, high, null, null);
                            }

                            remaining[tick] = false;
                        }

                    }
                }
            }

            // Ticks merged into other buffers are no longer painted by the single buffer.
            topBuffer.setFlags(remaining);
        }

        // Paints every buffer of every stack over the window from startTick to startTick + span.
        // Each buffer is placed in a lane by its index among its stack's buffers.
        long outputEnd = (long)startTick + span;
        for (Iterator batchIt = pendingBatches.iterator(); batchIt.hasNext(); )
        {
            CellStack stack = (CellStack)batchIt.next();
            List items = stack.getItems();
            int partCount = items.size();
            for (int partIdx = 0; partIdx < partCount; ++partIdx)
            {
                CellBuffer part = (CellBuffer)items.get(partIdx);
                paintPeakRuns(session, context, part.getFlags(), 
                    part.getOffsets(), count, part.getColorsB(), 
                    part.getColorsA(), (long)startTick, outputEnd, 
                    laneTop(partIdx, partCount), laneHeight(partCount)
                );
            }
        }

        // Emptied so the next adds start over; findBatch rebuilds stacks as needed.
        pendingBatches.clear();
    }

    private CellStack findBatch(SampleData sampleData)
    {
        // One-lane mode puts every item into a one-buffer stack. Otherwise items share a stack
        // when their channel counts match.
        int channelCount = oneLane ? 1 : sampleData.getChannelCount();
        CellStack found = null;
        Iterator batchIt = pendingBatches.iterator();

        while (batchIt.hasNext())
        {
            CellStack stack = (CellStack)batchIt.next();
            if (stack.size() == channelCount)
            {
                found = stack;
                break;
            }
        }

        if (found == null)
        {
            // A new stack is sized to the current visible span and to the renderer's row count.
            found = new CellStack(channelCount, span, count);
            pendingBatches.add(found);
        }

        return found;
    }
}
