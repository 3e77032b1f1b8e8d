/*
 * Checks SoundUtils' WAV writing and comparison, MIDI note names in both directions,
 * frequency-to-pitch conversion both ways, and tempo parsing from file names.
 */
package com.drarovan.base.sound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SoundUtilsTest {

    @TempDir
    Path dir;

    @Test
    void wavWrittenReadsBackAndMatchesWithinTolerance() throws Exception {
        File a = dir.resolve("a.wav").toFile();
        File b = dir.resolve("sub/b.wav").toFile();
        // 8 bytes in 2 channels of 16 bits each make 4 bytes per frame, so the file holds 2
        // frames. b is written into a "sub" folder that does not exist yet.
        byte[] data = {0, 0, 10, 0, -10, 0, 100, 0};
        SoundUtils.writeWav(a, 44100, 2, 16, data);
        byte[] near = data.clone();
        // This raises one sample's low byte from 10 to 12, a difference of 2, so a tolerance of 2
        // accepts the match and a tolerance of 1 rejects it.
        near[2] = 12;
        SoundUtils.writeWav(b, 44100, 2, 16, near);

        AudioFileFormat format = AudioSystem.getAudioFileFormat(a);
        assertEquals(2, format.getFrameLength());
        assertEquals(2, format.getFormat().getChannels());
        assertEquals(44100f, format.getFormat().getSampleRate());
        assertTrue(SoundUtils.audioFilesMatch(a, b, 2));
        assertFalse(SoundUtils.audioFilesMatch(a, b, 1));
    }

    @Test
    void oddDataLengthIsPaddedAndCounted() throws Exception {
        File f = dir.resolve("odd.wav").toFile();
        // 3 data bytes is an odd count, so one zero pad byte follows the 44-byte header and the
        // data. The RIFF size read from byte 4 is the file length minus its first 8 bytes: 48 - 8
        // = 40.
        SoundUtils.writeWav(f, 8000, 1, 8, new byte[] {1, 2, 3});
        byte[] bytes = Files.readAllBytes(f.toPath());
        assertEquals(44 + 3 + 1, bytes.length);
        assertEquals(44 + 3 + 1 - 8, bytes[4] & 0xFF);
        assertEquals(0, bytes[47]);
    }

    @Test
    void noteNamesBothWays() throws Exception {
        // MIDI 60 is C3, so the octave is midi / 12 - 2: 0 gives C-2, and 127 gives 127 / 12 - 2 =
        // 8 with 127 % 12 = 7, which is G8. A negative number gives "-".
        assertEquals("C3", SoundUtils.midiToNoteName(60));
        assertEquals("C-2", SoundUtils.midiToNoteName(0));
        assertEquals("G8", SoundUtils.midiToNoteName(127));
        assertEquals("-", SoundUtils.midiToNoteName(-1));
        for (int midi = 0; midi <= 127; midi++) {
            assertEquals(midi, SoundUtils.pitchToMidi(SoundUtils.midiToNoteName(midi)));
        }
        // Lower case and a sharp are accepted (c#3 = 60 + 1). "H" is not a note letter, and "C"
        // has no octave.
        assertEquals(61, SoundUtils.pitchToMidi("c#3"));
        assertThrows(InvalidMIDIPitchNameException.class, () -> SoundUtils.pitchToMidi("H3"));
        assertThrows(InvalidMIDIPitchNameException.class, () -> SoundUtils.pitchToMidi("C"));
    }

    @Test
    void frequencyBothWays() throws Exception {
        // A3 is MIDI 69. BASE_FREQUENCY is MIDI 0, 440 / 2^(69/12) ≈ 8.1758, so C3 = 8.1758 × 2^5
        // ≈ 261.6256.
        assertEquals(440.0, SoundUtils.pitchToFrequency("A3"), 1e-9);
        assertEquals(8.1758, SoundUtils.BASE_FREQUENCY, 1e-4);
        assertEquals(261.6256, SoundUtils.pitchToFrequency("C3"), 1e-4);
        // Octaves count as midiToNoteName counts them, so the name reads back as the pitch.
        assertEquals("A3", SoundUtils.frequencyToPitch(440));
        assertEquals("C3", SoundUtils.frequencyToPitch(261.63));
        // 2^(0.12/12) is 12 cents above A3, written "+12". Exactly 50 cents below lies midway
        // between G#3 and A3, and the factor 1.000001 moves it just above the midpoint so that it
        // names A3. 5 Hz lies below MIDI 0 and gives an empty string.
        assertEquals("A3+12", SoundUtils.frequencyToPitch(440 * Math.pow(2, 0.12 / 12)));
        assertEquals("A3-50", SoundUtils.frequencyToPitch(440 * Math.pow(2, -0.5 / 12) * 1.000001));
        assertEquals("", SoundUtils.frequencyToPitch(5));
    }

    @Test
    void bpmFromName() {
        // The number directly before "bpm" is taken, in any letter case, after a space or a
        // hyphen, and a comma counts as the decimal point. A name with no number before "bpm"
        // gives -1.
        assertEquals(120, SoundUtils.parseBpm("Loop 120 BPM"));
        assertEquals(98.5, SoundUtils.parseBpm("Drums 98,5-bpm"));
        assertEquals(-1, SoundUtils.parseBpm("Pad in C"));
        assertEquals(-1, SoundUtils.parseBpm("bpm"));
        assertEquals(-1, SoundUtils.parseBpm("Fast bpm"));
    }

    @Test
    void bpmAtStartOfName() {
        // The number may also open the name, with nothing in front of it.
        assertEquals(98, SoundUtils.parseBpm("98 BPM Drums"));
    }
}
