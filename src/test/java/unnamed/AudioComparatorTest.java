/*
 * Tests AudioComparator.compareFiles on WAV files generated into a temporary directory. sine
 * writes a fixed-length 16-bit mono tone whose loudness and one zeroed sample can be chosen. The
 * RMS envelope check accepts a slightly quieter copy and rejects a much quieter one or a missing
 * file. The sample-accurate check accepts identical data and rejects one changed sample or a
 * different length.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import com.drarovan.base.sound.SoundUtils;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AudioComparatorTest {

    @TempDir
    Path dir;

    /** Writes a 16-bit mono sine of the given amplitude (0..1), 10000 frames. */
    private File sine(String name, double amplitude, int changedFrame) throws Exception {
        // 10000 frames of two bytes each make 20000 bytes.
        byte[] data = new byte[20000];
        for (int i = 0; i < 10000; i++) {
            // Scales to 16-bit full scale: amplitude 0.5 peaks at round(0.5 * 32767) = 16384; a
            // step of 0.05 radians gives about 126 frames per cycle.
            int v = (int) Math.round(amplitude * 32767 * Math.sin(i * 0.05));
            // With changedFrame -1 no frame matches; 9000 zeroes a single sample.
            if (i == changedFrame) v = 0;
            // Little-endian: low byte first, then the high byte from the shift; v = -2 gives 0xFE,
            // 0xFF.
            data[2 * i] = (byte) v;
            data[2 * i + 1] = (byte) (v >> 8);
        }
        File file = dir.resolve(name).toFile();
        SoundUtils.writeWav(file, 48000, 1, 16, data);
        return file;
    }

    @Test
    void rmsEnvelopeComparison() throws Exception {
        File reference = sine("ref.wav", 0.5, -1);
        // 0.45 against 0.5 is 10% lower in RMS and passes, while 0.1 is 80% lower and fails, so
        // the tolerance lies between these.
        assertTrue(AudioComparator.compareFiles(sine("close.wav", 0.45, -1), reference, ComparisonType.RMSEnvelope));
        assertFalse(AudioComparator.compareFiles(sine("quiet.wav", 0.1, -1), reference, ComparisonType.RMSEnvelope));
        // A missing file yields false rather than an exception.
        assertFalse(AudioComparator.compareFiles(new File(dir.toFile(), "missing.wav"), reference, ComparisonType.RMSEnvelope));
    }

    @Test
    void sampleAccurateComparison() throws Exception {
        File reference = sine("ref.wav", 0.5, -1);
        assertTrue(AudioComparator.compareFiles(sine("same.wav", 0.5, -1), reference, ComparisonType.SampleAccurate));
        assertFalse(AudioComparator.compareFiles(sine("changed.wav", 0.5, 9000), reference, ComparisonType.SampleAccurate));
    }

    @Test
    void fileOfAnotherLengthNeverMatches() throws Exception {
        File reference = sine("ref.wav", 0.5, -1);
        File shorter = dir.resolve("short.wav").toFile();
        // 200 bytes are 100 silent frames against the reference's 10000.
        SoundUtils.writeWav(shorter, 48000, 1, 16, new byte[200]);
        assertFalse(AudioComparator.compareFiles(shorter, reference, ComparisonType.SampleAccurate));
    }
}
