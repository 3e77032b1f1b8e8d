/*
 * Writes a six-frame 16-bit stereo WAV file and checks the peaks read back from it. Each column
 * yields a minimum then a maximum, either for one channel or, with channel -1, across both
 * channels. A missing file must yield zeros instead of an exception.
 */
package com.drarovan.flt.sample_analysis;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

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

class SampleAnalysisTest
{
	@Test
	void peaksAreReadFromTheFilePerColumnAndChannel (@TempDir final Path dir) throws Exception
	{
		// stereo frames: left 0.5, -0.25, 0.75, 0, 0, 0; right -0.5 throughout
		final short[] left = {16384, -8192, 24576, 0, 0, 0};
		final ByteBuffer data = ByteBuffer.allocate (left.length * 4).order (ByteOrder.LITTLE_ENDIAN);
		for (final short value : left)
			data.putShort (value).putShort ((short) -16384);
		// 44100 Hz, 16 bits, two channels, signed, and bigEndian set to false to match the
		// little-endian buffer.
		final AudioFormat format = new AudioFormat (44100, 16, 2, true, false);
		final File file = dir.resolve ("peaks.wav").toFile ();
		AudioSystem.write (new AudioInputStream (new ByteArrayInputStream (data.array ()), format, left.length), AudioFileFormat.Type.WAVE, file);

		final SampleAnalysis analysis = new SampleAnalysis ();
		// frames 1..4 (offset 1, positions 0 to 4) in two columns
		assertArrayEquals (new float[] {-0.25f, 0.75f, 0f, 0f}, analysis.readPeaks (file, 1, 2, 0, 0, 4));
		// Over both channels, column 0 covers frames 1 and 2: min(-0.25, -0.5) = -0.5 and max =
		// 0.75. Column 1 covers frames 3 and 4: min -0.5 and max 0.
		assertArrayEquals (new float[] {-0.5f, 0.75f, -0.5f, 0f}, analysis.readPeaks (file, 1, 2, -1, 0, 4));
		// With one column, the missing file gives a single zero pair.
		assertArrayEquals (new float[] {0f, 0f}, analysis.readPeaks (new File (dir.toFile (), "missing.wav"), 0, 1, 0, 0, 4));
	}
}
