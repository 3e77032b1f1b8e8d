package com.drarovan.flt.sample_analysis;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.file.DocumentFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AudioFile;
import unnamed.AudioFileException;
import unnamed.ChecksumCache;
import unnamed.ObjectCache;
import unnamed.Onset;
import unnamed.TimedCache;

/**
 * Finds the onsets of audio files: the rise of the signal's energy from block to block, picked
 * where it stands out above its neighbourhood. The block and step sizes come from the onset
 * detection transform (vamp:block_size, vamp:step_size). Results are kept under the file's
 * checksum, in memory and as files in the cache folder, whose total size is held under the cache
 * size (MB), dropping the oldest first.
 */
public class SampleAnalyzer
{
	public SampleAnalyzer (final Application application, final File cacheDir, final ChecksumCache checksums,
		final TimedCache results, final TimedCache buffers, final File transformFile)
	{
		this.cacheDir = cacheDir;
		this.checksums = checksums;
		this.results = results;
		// The block is at least 2 samples and the step is between 1 and the block, so the window
		// always moves forward. The default step is half the block: 1024 gives 512.
		this.blockSize = Math.max (2, readTransformValue (transformFile, "block_size", DEFAULT_BLOCK_SIZE));
		this.stepSize = Math.max (1, Math.min (blockSize, readTransformValue (transformFile, "step_size", blockSize / 2)));
	}

	public void setCacheSize (final int megabytes)
	{
		// Long arithmetic avoids int overflow: 4096 MB is 4294967296 bytes. Zero or a negative
		// size empties the folder on the next write.
		this.cacheBytes = megabytes * 1024L * 1024L;
	}

	public void setEnabled (final boolean enabled)
	{
		this.enabled = enabled;
	}

	/** How many files are analysed at the same time at most. */
	public synchronized void setThreadCount (final int count)
	{
		// Replaces the semaphore. Analyses already holding a permit release it to the old one, so
		// the new count only limits analyses that start afterwards.
		running = new Semaphore (Math.max (1, count));
	}

	public AnalysisResult analyze (final DocumentFile documentFile) throws IOException
	{
		// enabled starts false, so setEnabled(true) must come first.
		if (!enabled)
			throw new IOException ("Sample analysis is disabled");
		final File file = documentFile.getFile ();
		final String checksum = checksums.getChecksum (file);
		// Results are kept in memory only when the timed cache is an ObjectCache.
		if (results instanceof ObjectCache)
		{
			final Object known = ((ObjectCache) results).get (checksum);
			if (known instanceof AnalysisResult)
				return (AnalysisResult) known;
		}
		// Keyed by checksum, so a copied or renamed file reuses the result and a changed file gets
		// a new one.
		final File cached = new File (cacheDir, checksum + ".onsets");
		AnalysisResult result = cached.isFile () ? readResult (checksum, cached) : null;
		if (result == null)
		{
			final Semaphore permits;
			synchronized (this)
			{
				// Taken under the lock setThreadCount uses, and the permit goes back to this same
				// semaphore even if the count changes meanwhile.
				permits = running;
			}
			// An interrupt while waiting does not abandon the analysis.
			permits.acquireUninterruptibly ();
			try
			{
				result = detectOnsets (checksum, file);
			}
			finally
			{
				permits.release ();
			}
			// Written after the permit is released, so writing and trimming the cache do not hold
			// a slot.
			writeResult (result, cached);
		}
		if (results instanceof ObjectCache)
			((ObjectCache) results).put (checksum, result, 16L * (result.getOnsets ().size () + 1));
		return result;
	}

	private AnalysisResult detectOnsets (final String checksum, final File file) throws IOException
	{
		final List<Double> energies = new ArrayList<> ();
		final int sampleRate;
		final long frames;
		try
		{
			final AudioFile audio = AudioFile.open (file);
			try
			{
				sampleRate = audio.getSampleRate ();
				frames = audio.getFrameCount ();
				final int channels = audio.getChannelCount ();
				// One step is read at a time. The window holds the last blockSize mono samples.
				final double[][] block = new double[channels][stepSize];
				final double[] window = new double[blockSize];
				int filled = 0;
				int read;
				while ((read = audio.read (block, stepSize)) > 0)
				{
					// The window slides by one step: the oldest step leaves, the new one enters.
					final int keep = Math.max (0, blockSize - read);
					// With block 1024 and a full step of 512, samples 512..1023 move to 0..511 and
					// the new 512 fill 512..1023.
					System.arraycopy (window, blockSize - keep, window, 0, keep);
					for (int i = 0; i < read; i++)
					{
						double sum = 0;
						for (int ch = 0; ch < channels; ch++)
							sum += block[ch][i];
						// The channels are averaged to mono.
						window[keep + i] = sum / channels;
					}
					filled = Math.min (blockSize, filled + read);
					double energy = 0;
					// Until the window has filled, only the samples read so far are summed. The
					// sum is still divided by the whole block, so a first step of 512 in a 1024
					// block reads lower.
					for (int i = blockSize - filled; i < blockSize; i++)
						energy += window[i] * window[i];
					// The 1e-10 keeps log10 finite: a silent step gives -10.
					energies.add (Math.log10 (1e-10 + energy / blockSize));
				}
			}
			finally
			{
				audio.close ();
			}
		}
		catch (final AudioFileException e)
		{
			throw new IOException ("Not an audio file: " + file, e);
		}
		// Energy i belongs to step i. A step of 512 at 44100 Hz is about 11.6 ms.
		final double stepSeconds = (double) stepSize / sampleRate;
		return new AnalysisResult (checksum, (double) frames / sampleRate, pickOnsets (energies, stepSeconds));
	}

	/**
	 * The onsets of an energy curve (log10 of the mean square per step): the steps whose rise is
	 * a local maximum and exceeds the mean rise of the steps around it by THRESHOLD. The strength
	 * is the rise.
	 */
	static List<Onset> pickOnsets (final List<Double> energies, final double stepSeconds)
	{
		final int count = energies.size ();
		final double[] rise = new double[count];
		for (int i = 1; i < count; i++)
			rise[i] = Math.max (0, energies.get (i) - energies.get (i - 1));
		final List<Onset> onsets = new ArrayList<> ();
		for (int i = 1; i < count; i++)
		{
			// A peak is positive and not below either neighbour. On a plateau of equal rises every
			// step passes. The last step has no next and only needs to match the previous one.
			if (rise[i] <= 0 || rise[i] < rise[i - 1] || i + 1 < count && rise[i] < rise[i + 1])
				continue;
			double mean = 0;
			int n = 0;
			// Up to 8 steps on each side, the step itself included, clipped at the ends. Step 3 of
			// 100 averages steps 0 to 11.
			for (int j = Math.max (0, i - NEIGHBOURHOOD); j <= Math.min (count - 1, i + NEIGHBOURHOOD); j++)
			{
				mean += rise[j];
				n++;
			}
			mean /= n;
			// THRESHOLD is in log10 units: 0.3 is a factor of about 2 above the mean rise.
			if (rise[i] >= mean + THRESHOLD)
				onsets.add (new Onset (i * stepSeconds, rise[i]));
		}
		return onsets;
	}

	private AnalysisResult readResult (final String checksum, final File cached)
	{
		try (BufferedReader in = new BufferedReader (new InputStreamReader (new FileInputStream (cached), StandardCharsets.UTF_8)))
		{
			// The first line is the duration, then one "position strength" line per onset, as
			// writeResult writes them. An empty file gives a null line, and parseDouble(null)
			// throws.
			final double duration = Double.parseDouble (in.readLine ());
			final List<Onset> onsets = new ArrayList<> ();
			for (String line = in.readLine (); line != null; line = in.readLine ())
			{
				final String[] values = line.split (" ");
				// A line with a single value throws ArrayIndexOutOfBoundsException, which is
				// caught below as a RuntimeException.
				onsets.add (new Onset (Double.parseDouble (values[0]), Double.parseDouble (values[1])));
			}
			return new AnalysisResult (checksum, duration, onsets);
		}
		catch (IOException | RuntimeException e)
		{
			// A damaged cache file is analysed again.
			return null;
		}
	}

	private void writeResult (final AnalysisResult result, final File cached) throws IOException
	{
		// The folder may not exist yet. If mkdirs fails, opening the file throws.
		cacheDir.mkdirs ();
		try (BufferedWriter out = new BufferedWriter (new OutputStreamWriter (new FileOutputStream (cached), StandardCharsets.UTF_8)))
		{
			// Double.toString writes values that parseDouble reads back exactly.
			out.write (Double.toString (result.getDuration ()));
			out.write ('\n');
			for (final Onset onset : result.getOnsets ())
				out.write (onset.getPosition () + " " + onset.getStrength () + "\n");
		}
		// The new file is the newest, so it goes last. It is still deleted if it alone exceeds the
		// cache size.
		trimCache ();
	}

	/** Deletes the oldest result files until the folder fits the cache size. */
	private void trimCache ()
	{
		final File[] files = cacheDir.listFiles ((dir, name) -> name.endsWith (".onsets"));
		// listFiles returns null when the folder is missing or cannot be read.
		if (files == null)
			return;
		long total = 0;
		for (final File f : files)
			total += f.length ();
		// Oldest first by modification time. Reading a result does not touch its time, so age
		// counts from writing.
		Arrays.sort (files, Comparator.comparingLong (File::lastModified));
		for (int i = 0; i < files.length && total > cacheBytes; i++)
		{
			total -= files[i].length ();
			files[i].delete ();
		}
	}

	private static int readTransformValue (final File transformFile, final String name, final int fallback)
	{
		try
		{
			// Read whole on each call, so the constructor reads the file once for each value.
			final String text = new String (Files.readAllBytes (transformFile.toPath ()), StandardCharsets.UTF_8);
			// Matches e.g. vamp:block_size "2048" or vamp:block_size 2048. The first match counts.
			final Matcher matcher = Pattern.compile ("vamp:" + name + "\\s+\"?(\\d+)").matcher (text);
			if (matcher.find ())
				return Integer.parseInt (matcher.group (1));
		}
		catch (final IOException e)
		{
			// Without the transform the default sizes are used.
		}
		return fallback;
	}

	private static final int DEFAULT_BLOCK_SIZE = 1024;
	private static final int NEIGHBOURHOOD = 8;
	private static final double THRESHOLD = 0.3;

	private final File cacheDir;
	private final ChecksumCache checksums;
	private final TimedCache results;
	private final int blockSize;
	private final int stepSize;
	/**
	 * No limit until setCacheSize is called.
	 */
	private long cacheBytes = Long.MAX_VALUE;
	private boolean enabled;
	private Semaphore running = new Semaphore (1);
}
