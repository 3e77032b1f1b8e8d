package com.drarovan.flt.sample_analysis;

import java.io.File;
import java.io.IOException;

import unnamed.AudioFile;
import unnamed.AudioFileException;

/**
 * Reads the peaks of an audio file for drawing its waveform.
 */
public class SampleAnalysis
{
	private static final int BLOCK_FRAMES = 4096;

	/**
	 * The peaks of the frames from startPos to endPos (frames counted from offset) in columns equal
	 * slices: per column the lowest and the highest sample value (-1..1), of channel or of all
	 * channels for channel -1. A column without frames, and every column of a file that cannot be
	 * read, is 0, 0.
	 */
	public float[] readPeaks (final File file, final long offset, final int columns, final int channel, final double startPos, final double endPos)
	{
		// Two floats per column: the minimum at 2c and the maximum at 2c+1. A negative column
		// count gives an empty array.
		final float[] peaks = new float[Math.max (0, columns) * 2];
		if (columns <= 0 || endPos <= startPos)
			return peaks;
		final boolean[] seen = new boolean[columns];
		try
		{
			final AudioFile audio = AudioFile.open (file);
			try
			{
				final int channelCount = audio.getChannelCount ();
				final double[][] samples = new double[channelCount][BLOCK_FRAMES];
				// startPos and endPos count from offset, frames from the file start. With offset
				// 1000, startPos 10.5 and endPos 20, frames 1010 to 1019 count.
				final long first = offset + (long) Math.floor (startPos);
				final double last = offset + endPos;
				long frame = 0;
				int read;
				// Stops at the end of the file or once past the range. Frames before first are
				// still read, only to be skipped.
				while (frame < last && (read = audio.read (samples, BLOCK_FRAMES)) > 0)
				{
					for (int i = 0; i < read; i++, frame++)
					{
						if (frame < first || frame >= last)
							continue;
						// E.g. startPos 0, endPos 100, columns 4: frame 30 goes to column 1. The
						// min keeps a frame at the very end in the last column.
						final int column = (int) Math.min (columns - 1, (frame - offset - startPos) * columns / (endPos - startPos));
						if (column < 0)
							continue;
						for (int ch = 0; ch < channelCount; ch++)
						{
							if (channel >= 0 && ch != channel)
								continue;
							final float value = (float) samples[ch][i];
							// The first sample sets both min and max, so a column of only positive
							// values is not held down at 0.
							if (!seen[column])
							{
								peaks[column * 2] = value;
								peaks[column * 2 + 1] = value;
								seen[column] = true;
							}
							else
							{
								peaks[column * 2] = Math.min (peaks[column * 2], value);
								peaks[column * 2 + 1] = Math.max (peaks[column * 2 + 1], value);
							}
						}
					}
				}
			}
			finally
			{
				audio.close ();
			}
		}
		catch (IOException | AudioFileException e)
		{
			// Any read failure zeroes every column, including those already filled.
			java.util.Arrays.fill (peaks, 0);
		}
		return peaks;
	}
}
