/*
 * Draws audio waveforms for a tick range as columns of peak bars, either one lane per channel or a
 * single shared lane. renderClip builds a one-off renderer and calls renderRegion, which stores
 * the geometry in fields, maps the tick range onto the sample's length, and for each lane reads
 * peaks from the sample's analysis and passes them to paintPeakRuns. That method writes straight
 * into a PixelBuffer, shading each pixel by how many channel peak ranges cover it. When no buffer
 * is available it hands off to paintPeaks, which fills one-pixel rectangles through the Context.
 * laneTop and laneHeight split totalHeight between lanes using fields that renderRegion sets
 * first.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.Rect;
import com.drarovan.flt.document.core.iface.AudioSample;
import com.drarovan.flt.sample_analysis.SampleAnalysis;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.PixelBuffer;

import java.io.File;
import java.nio.IntBuffer;

/**
 * Shared peak sampling and raster blitting for waveform drawing.
 */
public class WaveformRenderer {

    protected final Context context;
    protected ClipModel session;
    /**
     * Multiplies span to get the number of peak columns read, and is also passed as the channel
     * count when painting.
     */
    protected final int count;
    /**
     * When true a single lane is drawn, with channel -1 passed to the peak reader instead of one
     * lane per channel.
     */
    protected final boolean oneLane;
    protected long startTick;
    protected long originY;
    protected int span;
    protected int totalHeight;
    protected final LaneContext parent;

    public WaveformRenderer(final ClipModel session, final Context context, final LaneContext lane,
            final int submeasure, final boolean oneLane) {
        this.session = session;
        this.context = context;
        this.parent = lane;
        this.count = submeasure;
        this.oneLane = oneLane;
    }

    public static void renderClip(final ClipModel session, final Context context,
            final int startTick, final int originY, final int span, final int totalHeight,
            final long length, final AudioSample audio, final Color fill, final Color line) {
        // Built with no lane context and a count of 4.
        final WaveformRenderer r = new WaveformRenderer(session, context, null, 4, false);
        r.renderRegion(audio, startTick, originY, span, totalHeight, length, fill, line);
    }

    void renderRegion(final AudioSample audio, final int startTick, final int originY, final int span,
            final int totalHeight, final long length,
            final Color fill, final Color line) {
        // Samples without analysis draw nothing and leave the geometry fields unchanged.
        if (audio.getAnalysis() == null) {
            return;
        }

        this.startTick = startTick;
        this.originY = originY;
        this.span = span;
        this.totalHeight = totalHeight;

        final double unit = audio.getLength();
        // Ticks are scaled by sample length over clip length in double arithmetic; e.g. length
        // 1000, sample length 48000, startTick 100 and span 50 give positions 4800 to 7200.
        final double startPos = startTick * unit / length;
        final double endPos = (startTick + span) * unit / length;

        if (oneLane) {
            renderLane(audio, -1, startPos, endPos, fill, line);
        } else {
            for (int i = 0; i < audio.getChannelCount(); i++) {
                renderLane(audio, i, startPos, endPos, fill, line);
            }
        }
    }

    private void renderLane(final AudioSample audio, final int channel, final double startPos, final double endPos,
            final Color fill, final Color line) {
        final float[] peaks = computePeaks(audio, span, channel, startPos, endPos);
        final int channelCount = audio.getChannelCount();
        // Single-element arrays make paintPeakRuns use these colors for every column.
        final Color[] fills = new Color[] { fill };
        final Color[] lines = new Color[] { line };
        paintPeakRuns(session, context, null, peaks, count, fills, lines, startTick, startTick + span,
                laneTop(channel, channelCount), laneHeight(channelCount));
    }

    protected float[] computePeaks(final AudioSample audio, final double span, final int channel,
            final double startPos, final double endPos) {
        final File file = audio.getFile();
        final long offset = audio.getOffset();
        // The column count truncates span times count, e.g. span 100 and count 4 request 400
        // columns.
        final int columns = (int) (span * count);
        return ((SampleAnalysis) audio.getAnalysis()).readPeaks(file, offset, columns, channel, startPos, endPos);
    }

    public static void paintPeakRuns(final ClipModel session, final Context context, final boolean[] active,
            final float[] peaks, final int channels, final Color[] fills, final Color[] lines,
            final long from, final long to, final long laneTop, final int laneHeight) {
        // The requested buffer covers to - from pixels horizontally and laneHeight pixels from
        // laneTop.
        final PixelBuffer pixels =
                context.createPixelBuffer(from, laneTop, (int) (to - from), laneHeight);
        // Without a pixel buffer, the same peaks are drawn with filled rectangles instead.
        if (pixels == null) {
            paintPeaks(session, context, peaks, channels, fills, lines, from, to, laneTop, laneHeight);
            return;
        } else {
            // An empty visible surface means nothing would show, so the buffer is released without
            // drawing.
            if (pixels.getOffsetSurface().isEmpty()) {
                pixels.endUse();
                return;
            }
            final IntBuffer buffer = pixels.getPixels();
            final int stride = pixels.getWidth();
            int hitIndex = 0;

            // At least one channel is assumed, so the color division and arrays below never use
            // zero.
            final int channelCount = Math.max(1, channels);
            final long[] peakY0 = new long[channelCount];
            final long[] peakY1 = new long[channelCount];
            // Slot n is the fill mixed toward the line color by n / channelCount, so a pixel
            // covered by n channel ranges gets slot n; with 2 channels the slots are fill, halfway
            // and line.
            final int[] pixelColors = new int[channelCount + 1];
            final Rect range = pixels.getOffsetSurface();
            // hitIndex counts columns from from and indexes active, fills, lines and peaks; it
            // advances for skipped columns too, so later columns stay aligned.
            for (long x = from; x < to; x++) {
                if (active != null && !active[hitIndex]) {
                    // not hitting
                } else {
                    final Color fill = fills.length > 1 ? fills[hitIndex] : fills[0];
                    final Color line = lines.length > 1 ? lines[hitIndex] : lines[0];
                    if (fill == null || line == null) {
                        // no clip here
                    } else {
                        // Only columns inside the buffer's visible surface are written.
                        if (range.contains(x, range.getTop())) {
                            long minPeakY = laneTop + laneHeight;
                            long maxPeakY = laneTop;

                            for (int ch = 0; ch <= channelCount; ch++) {
                                pixelColors[ch] = pixels.toArgb(fill.mix(line, (float) ch / channelCount));
                            }
                            for (int ch = 0; ch < channelCount; ch++) {
                                // Peaks hold a min and max pair per channel per column: column c,
                                // channel ch starts at 2 * (channelCount * c + ch).
                                final int index = channelCount * hitIndex + ch;
                                final double minPeak = peaks[index * 2 + 0];
                                final double maxPeak = peaks[index * 2 + 1];
                                assert Asserts.check(maxPeak >= minPeak);
                                // Peak +1 maps to laneTop and -1 to laneTop + laneHeight; e.g. laneTop
                                // 10, laneHeight 40, maxPeak 0.5 gives y 20.
                                peakY0[ch] = (int) (laneTop + laneHeight * (0.5 - (0.5 * maxPeak)));
                                peakY1[ch] = (int) (laneTop + laneHeight * (0.5 - (0.5 * minPeak)));
                                minPeakY = Math.min(minPeakY, peakY0[ch]);
                                maxPeakY = Math.max(maxPeakY, peakY1[ch]);
                            }
                            // The bar is clipped to the surface, whose bottom edge is exclusive.
                            final long startY = Math.max(minPeakY, range.getTop());
                            final long endY = Math.min(maxPeakY, range.getBottom() - 1);

                            // Moving down one row adds the buffer width to the index.
                            int i = pixels.getIndex(x, startY);
                            for (long y = startY; y <= endY; y++) {
                                int color = 0;
                                for (int ch = 0; ch < channelCount; ch++) {
                                    // Counts the channels whose range covers this row, which picks
                                    // the color slot.
                                    if (y >= peakY0[ch] && y <= peakY1[ch]) {
                                        color++;
                                    }
                                }
                                buffer.put(i, pixelColors[color]);
                                i += stride;
                            }
                        }
                    }
                }
                hitIndex++;
            }
            pixels.beginUse();
            pixels.endUse();
        }
    }

    public static void paintPeaks(final ClipModel session, final Context context, final float[] peaks,
            final int channels, final Color[] fills, final Color[] lines,
            final long from, final long to, final long laneTop, final int laneHeight) {
        int hitIndex = 0;
        for (long x = from; x < to; x++) {
            long minPeakY = laneTop + laneHeight;
            long maxPeakY = laneTop;

            // A null line color leaves the context's current color in place.
            final Color line = lines.length > 1 ? lines[hitIndex] : lines[0];
            if (line != null) {
                context.setColor(line);
            }
            // As in paintPeakRuns, the bar spans from the highest max peak to the lowest min peak
            // over all channels.
            for (int ch = 0; ch < channels; ch++) {
                final int index = channels * hitIndex + ch;
                final double minPeak = peaks[index * 2 + 0];
                final double maxPeak = peaks[index * 2 + 1];
                assert Asserts.check(maxPeak >= minPeak);
                final long my0 = (int) (laneTop + laneHeight * (0.5 - 0.5 * maxPeak));
                final long my1 = (int) (laneTop + laneHeight * (0.5 - 0.5 * minPeak));
                minPeakY = Math.min(minPeakY, my0);
                maxPeakY = Math.max(maxPeakY, my1);
            }
            // The bar is clamped to the lane, e.g. laneTop 10 and laneHeight 40 keep it between y
            // 10 and 49.
            minPeakY = Math.max(minPeakY, laneTop);
            maxPeakY = Math.min(maxPeakY, laneTop + laneHeight - 1);
            context.rectangle(x, minPeakY, 1, maxPeakY - minPeakY);
            context.fill();
            hitIndex++;
        }
    }

    /**
     * Lanes stack vertically from originY with 3-pixel gaps; with oneLane every channel uses lane
     * 0.
     */
    int laneTop(final int ch, final int channelCount) {
        final int c = oneLane ? 0 : ch;
        // E.g. originY 0, totalHeight 100 and 2 channels give a lane height of 48, with lanes at y
        // 0 and 51.
        return (int) (originY + c * (laneHeight(channelCount) + 3));
    }

    int laneHeight(final int channelCount) {
        final int count = oneLane ? 1 : channelCount;
        // Integer division drops the remainder, e.g. 3 channels in 100 pixels give (100 - 6) / 3 =
        // 31 pixels each.
        return (totalHeight - (count - 1) * 3) / count;
    }
}
