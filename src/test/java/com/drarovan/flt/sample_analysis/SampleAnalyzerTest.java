/*
 * Runs onset detection end to end on a synthetic one-second WAV file of quiet noise followed by a
 * loud burst. The analysis uses a transform file with a small block and step size and must find
 * one onset near 0.5 s. Results are cached in a folder under the checksum that the cache callback
 * returns, so a second analyzer reuses them for a different file with the same checksum. Once the
 * analyzer is disabled, analyze must throw IOException.
 */
package com.drarovan.flt.sample_analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.flt.document.file.DocumentFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;
import java.util.Random;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ChecksumCache;

class SampleAnalyzerTest
{
	@Test
	void onsetsAreFoundCachedUnderTheChecksumAndRefusedWhenDisabled (@TempDir final Path dir) throws Exception
	{
		// one second: quiet hiss, then a loud burst from 0.5 s
		final int rate = 8000;
		final ByteBuffer data = ByteBuffer.allocate (rate * 2).order (ByteOrder.LITTLE_ENDIAN);
		final Random random = new Random (1);
		for (int i = 0; i < rate; i++)
			data.putShort ((short) ((random.nextDouble () - 0.5) * (i < rate / 2 ? 20 : 20000)));
		final File file = dir.resolve ("hit.wav").toFile ();
		// 8000 frames at 8000 Hz make the duration of exactly 1.0 s checked below.
		AudioSystem.write (new AudioInputStream (new ByteArrayInputStream (data.array ()), new AudioFormat (rate, 16, 1, true, false), rate),
			AudioFileFormat.Type.WAVE, file);
		final File cache = dir.resolve ("analysis").toFile ();
		// The checksum stub is just the file length in hex, so any file of the same length gets
		// the same checksum.
		final ChecksumCache checksums = f -> Long.toHexString (f.length ());
		final File transform = dir.resolve ("Default.vamp").toFile ();
		// Block size 256 and step size 128 samples.
		java.nio.file.Files.writeString (transform.toPath (), "vamp:block_size \"256\" ;\nvamp:step_size \"128\" ;\n");

		final SampleAnalyzer analyzer = new SampleAnalyzer (null, cache, checksums, null, null, transform);
		analyzer.setEnabled (true);
		final AnalysisResult result = analyzer.analyze (new DocumentFile (file));
		assertEquals (1.0, result.getDuration (), 1e-9);
		assertEquals (1, result.getOnsets ().size ());
		// The tolerance is one step, 128 / 8000 = 0.016 s.
		assertEquals (0.5, result.getOnsets ().get (0).getPosition (), 128.0 / rate);

		// a second analyzer reads the result back from the cache folder, even for a changed file
		file.delete ();
		// The checksum parsed back from hex gives the old file length, so an all-zero file of that
		// length gets the same checksum and must be served from the cache rather than analysed.
		java.nio.file.Files.write (file.toPath (), new byte[(int) Long.parseLong (result.getChecksum (), 16)]);
		final SampleAnalyzer second = new SampleAnalyzer (null, cache, checksums, null, null, transform);
		second.setEnabled (true);
		assertEquals (result.getOnsets ().get (0).getPosition (), second.analyze (new DocumentFile (file)).getOnsets ().get (0).getPosition ());

		second.setEnabled (false);
		// The same cached file must still be refused once the analyzer is disabled.
		assertThrows (IOException.class, () -> second.analyze (new DocumentFile (file)));
	}
}
