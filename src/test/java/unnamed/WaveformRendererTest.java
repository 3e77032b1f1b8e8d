/*
 * Writes tiny 16-bit little-endian WAV files into a temporary folder and wraps each one in an
 * anonymous AudioSample. Each sample is rendered with WaveformRenderer.renderClip into an 8 x 40
 * ARGB32 bitmap, and the pixels are read back through the same context's pixel buffer. The mono
 * test checks each column's extent against that frame's peak, and the stereo test checks where
 * each lane's centre line falls.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.drarovan.flt.document.core.iface.AudioSample;
import com.drarovan.flt.sample_analysis.SampleAnalysis;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.Java2DBitmap;
import com.drarovan.graphics.PixelBuffer;
import com.drarovan.graphics.PixelFormat;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Paints the waveform of a short mono sample, one frame a pixel, into a 8 x 40 bitmap.
 */
class WaveformRendererTest {

    @Test
    void paintsEachColumnBetweenItsPeaks(@TempDir final Path dir) throws Exception {
        // frames: +0.75, -0.75, then silence
        final short[] frames = {24576, -24576, 0, 0, 0, 0, 0, 0};
        // 24576 / 32768 is 0.75 of full scale. Two bytes a frame for one 16-bit channel,
        // little-endian to match the AudioFormat below, whose last argument is false.
        final ByteBuffer data = ByteBuffer.allocate(frames.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (final short frame : frames) {
            data.putShort(frame);
        }
        final File file = dir.resolve("wave.wav").toFile();
        // 44.1 kHz, 16 bits, one channel, signed, little-endian; the stream length is given in
        // frames, here 8.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data.array()),
                new AudioFormat(44100, 16, 1, true, false), frames.length), AudioFileFormat.Type.WAVE, file);
        final AudioSample sample = new AudioSample() {
            public SampleAnalysis getAnalysis() { return new SampleAnalysis(); }
            public long getLength() { return frames.length; }
            public int getChannelCount() { return 1; }
            public File getFile() { return file; }
            public long getOffset() { return 0; }
        };
        final Context context = new Java2DBitmap(8, 40, PixelFormat.ARGB32).createContext();

        // The area is 8 x 40 at the origin, and the next argument, 8, matches the frame count,
        // giving one frame to each pixel column.
        WaveformRenderer.renderClip(null, context, 0, 0, 8, 40, 8, sample, Color.RED, Color.BLUE);

        // A new ARGB32 bitmap starts as a zeroed byte array, so any pixel the renderer leaves
        // alone reads 0.
        final PixelBuffer pixels = context.createPixelBuffer(0, 0, 8, 40);
        final int[] column0 = new int[40];
        final int[] column1 = new int[40];
        final int[] column5 = new int[40];
        // The centre line is at 40 / 2 = 20 with 20 pixels each way, and 0.75 of 20 is 15, hence y
        // 5 and y 35. Column 0 (+0.75) is painted only above the centre, so y 4 and y 25 stay
        // empty.
        for (int y = 0; y < 40; y++) {
            column0[y] = pixels.getPixels().get(pixels.getIndex(0, y));
            column1[y] = pixels.getPixels().get(pixels.getIndex(1, y));
            column5[y] = pixels.getPixels().get(pixels.getIndex(5, y));
        }
        // +0.75 reaches from the centre line (y 20) up to y 5, -0.75 down to y 35; silence is
        // the centre line alone.
        assertEquals(0, column0[4]);
        assertNotEquals(0, column0[5]);
        assertNotEquals(0, column0[12]);
        assertEquals(0, column0[25]);
        // Column 1 holds -0.75: painted below the centre down to y 35, empty at y 12 above the
        // centre and at y 36 past the peak.
        assertEquals(0, column1[12]);
        assertNotEquals(0, column1[30]);
        assertEquals(0, column1[36]);
        // Column 5 is silence, so row 20 alone is painted and its neighbours stay empty.
        assertNotEquals(0, column5[20]);
        assertEquals(0, column5[19]);
        assertEquals(0, column5[21]);
    }

    @Test
    void stacksTheLanesOfAStereoSampleThreePixelsApart(@TempDir final Path dir) throws Exception {
        // Eight frames of stereo silence: each lane shows its centre line alone.
        final File file = dir.resolve("stereo.wav").toFile();
        // 32 zero bytes are 8 frames times 2 channels times 2 bytes.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8 * 4]),
                new AudioFormat(44100, 16, 2, true, false), 8), AudioFileFormat.Type.WAVE, file);
        final AudioSample sample = new AudioSample() {
            public SampleAnalysis getAnalysis() { return new SampleAnalysis(); }
            public long getLength() { return 8; }
            public int getChannelCount() { return 2; }
            public File getFile() { return file; }
            public long getOffset() { return 0; }
        };
        final Context context = new Java2DBitmap(8, 40, PixelFormat.ARGB32).createContext();

        WaveformRenderer.renderClip(null, context, 0, 0, 8, 40, 8, sample, Color.RED, Color.BLUE);

        // Two lanes (40 - 3) / 2 = 18 high: y 0..17 with its centre at 9, and after a 3-pixel gap
        // y 21..38 with its centre at 30.
        final PixelBuffer pixels = context.createPixelBuffer(0, 0, 8, 40);
        assertNotEquals(0, pixels.getPixels().get(pixels.getIndex(0, 9)));
        assertNotEquals(0, pixels.getPixels().get(pixels.getIndex(0, 30)));
        // Row 27 lies inside the lower lane but away from its centre line at 30, so silence leaves
        // it empty.
        assertEquals(0, pixels.getPixels().get(pixels.getIndex(0, 27)));
    }
}
