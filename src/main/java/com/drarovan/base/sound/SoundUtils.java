/*
 * Static helpers for audio and MIDI work. They write PCM samples to a WAV file through a
 * memory-mapped file and compare two audio files sample by sample within a tolerance. They also
 * convert between MIDI note numbers, pitch names such as "C#3" and frequencies. midiToNoteName,
 * pitchToMidi and frequencyToPitch share NOTE_NAMES and one octave numbering, where note 60 is
 * "C3", so their results agree with each other. parseBpm pulls a tempo number out of free text,
 * and the isValid methods check MIDI ranges.
 */
package com.drarovan.base.sound;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Locale;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class SoundUtils {
  public static void writeWav(File pFile, int pSampleRate, int pNbrChannels, int pNbrBits,
      byte[] pData) throws IOException {
    int byteLength = pData.length;

    File dir = pFile.getParentFile();
    if (dir != null) {
      //noinspection ResultOfMethodCallIgnored
      dir.mkdirs();
    }

    // The sample bytes are copied as given after the header, so they must already be laid out as
    // the WAV format expects for pNbrBits and pNbrChannels.
    RandomAccessFile rawFile = new RandomAccessFile(pFile, "rwd");
    final int chunkSizePadding = 0x01 & byteLength; // odd length chunks need to be extended by an additional byte
    // The mapping spans the 44-byte header, the sample bytes and the pad byte for odd lengths.
    MappedByteBuffer out = rawFile.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, byteLength + 44 + chunkSizePadding);
    // RIFF requires little-endian order for every integer field, and this order also makes the
    // tags packed by fourCC come out in reading order.
    out.order(ByteOrder.LITTLE_ENDIAN);
    out.putInt(fourCC("RIFF"));
    // The RIFF size counts everything after these first 8 bytes: 4 for "WAVE", 24 for the fmt
    // chunk and 8 for the data header make the 36 (8 + 28), plus the samples and the pad byte.
    out.putInt(byteLength + 8 + 28 + chunkSizePadding);
    out.putInt(fourCC("WAVE"));

    out.putInt(fourCC("fmt "));
    int chunkSize = 16;
    out.putInt(chunkSize);
    short audioFormat = 1; // 1-uncompressed PCM
    out.putShort(audioFormat);
    out.putShort((short) pNbrChannels);
    out.putInt(pSampleRate);
    // Byte rate and block align: for 44100 Hz stereo 16-bit this gives 44100 * 2 * 16 / 8 = 176400
    // bytes per second and 4 bytes per frame.
    out.putInt(pSampleRate * pNbrChannels * pNbrBits / 8);
    out.putShort((short) (pNbrChannels * pNbrBits / 8));
    out.putShort((short) pNbrBits);

    out.putInt(fourCC("data"));
    // The data chunk size is the unpadded sample length in bytes; the pad byte written below is
    // not counted in it.
    out.putInt(byteLength);
    out.put(pData);

    if (chunkSizePadding > 0) {
      out.put((byte) 0);
    }

    rawFile.close();
  }

  /**
   * Packs four characters with the first one in the lowest byte, so writing the int little-endian
   * emits them in order, e.g. "RIFF" as R, I, F, F.
   */
  private static int fourCC(String pName) {
    assert pName.length() == 4;
    return pName.charAt(0)
        | pName.charAt(1) << 8
        | pName.charAt(2) << 16
        | pName.charAt(3) << 24;
  }

  /**
   * Returns false as soon as the frame counts or formats differ, or as soon as any sample pair
   * differs by more than pTolerance; it returns true only when every pair is within tolerance. An
   * unsupported format is rethrown as IOException.
   */
  public static boolean audioFilesMatch(File pFile1, File pFile2, int pTolerance) throws IOException {
    try {
      AudioFileFormat format1 = AudioSystem.getAudioFileFormat(pFile1);
      AudioFileFormat format2 = AudioSystem.getAudioFileFormat(pFile2);

      if (format1.getFrameLength() != format2.getFrameLength()) {
        return false;
      }
      if (!format1.getFormat().matches(format2.getFormat())) {
        return false;
      }

      int frameLength = format1.getFrameLength();
      int numChannels = format1.getFormat().getChannels();

      // Both files are decoded in full into interleaved signed samples, one int per channel per
      // frame.
      int[] audio1 = readSamples(pFile1);
      int[] audio2 = readSamples(pFile2);
      assert audio1.length == audio2.length;
      assert audio1.length == frameLength * numChannels;
      assert audio2.length == frameLength * numChannels;

      int maxDiff = 0;
      for (int i = 0; i < audio1.length; i++) {
        int diff = Math.abs(audio1[i] - audio2[i]);
        maxDiff = Math.max(maxDiff, diff);
        if (diff > pTolerance) {
          return false;
        }
      }

      return true;
    } catch (UnsupportedAudioFileException e) {
      throw new IOException(e);
    }
  }

  /**
   * Reads the whole stream into one buffer, then rebuilds each sample from numBytesPerSample bytes
   * in the stream's byte order.
   */
  private static int[] readSamples(File pFile) throws IOException, UnsupportedAudioFileException {
    AudioInputStream stream = AudioSystem.getAudioInputStream(pFile);

    long frameLength = stream.getFrameLength();
    int numChannels = stream.getFormat().getChannels();
    int[] audio = new int[(int) (frameLength * numChannels)];

    int numBytesPerSample = stream.getFormat().getSampleSizeInBits() / Byte.SIZE;
    byte[] data = new byte[(int) (numBytesPerSample * frameLength * numChannels)];
    stream.read(data);

    int pos = 0;
    for (int i = 0; i < audio.length; i++) {
      int sample = 0;
      if (stream.getFormat().isBigEndian()) {
        for (int b = 0; b < numBytesPerSample; b++) {
          sample = sample | ((data[pos++] & 0xFF) << ((numBytesPerSample - 1 - b) * Byte.SIZE));
        }
      } else {
        for (int b = 0; b < numBytesPerSample; b++) {
          // Little-endian puts the low byte first, so the bytes 0x34, 0x12 give 0x1234.
          sample = sample | ((data[pos++] & 0xFF) << (b * Byte.SIZE));
        }
      }
      // Values at or above 0x8000 are folded into the negative 16-bit range, so 0xFFFF becomes -1.
      if (sample >= 0x8000) sample -= 0x10000;

      audio[i] = sample;
    }

    return audio;
  }

  /**
   * Returns the shared array itself, so a caller that writes into it changes the names that every
   * converter here uses.
   */
  public static String[] getNoteNames() {
    return NOTE_NAMES;
  }

  /**
   * Frequency of MIDI note 0 with note 69 at 440 Hz, about 8.18 Hz: 69 semitones below it is -5.75
   * octaves.
   */
  public static final double BASE_FREQUENCY = 440 * Math.pow(2, -5.75);
  /**
   * The index is the note number modulo 12, starting at C.
   */
  private static final String[] NOTE_NAMES = { "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B" };

  /**
   * Negative input gives "-". The octave is note / 12 - 2, so 0 gives "C-2", 60 gives "C3" and 127
   * gives "G8".
   */
  public static String midiToNoteName(int pMidi) {
    if (pMidi < 0) {
      return "-";
    }
    assert isValidMidiNote(pMidi);
    int note = pMidi % 12;
    int octave = pMidi / 12 - 2;
    return NOTE_NAMES[note] + octave;
  }

  /**
   * Returns the part before the first digit, or the whole string when there is no digit, e.g.
   * "C#3" gives "C#".
   */
  public static String stripOctave(String pNote) {
    for (int i = 0; i < pNote.length(); i++) {
      if (Character.isDigit(pNote.charAt(i))) {
        // The minus sign of a negative octave goes with the octave, so "C-2" gives "C".
        return pNote.substring(0, i > 0 && pNote.charAt(i - 1) == '-' ? i - 1 : i);
      }
    }
    return pNote;
  }

  /**
   * Reads everything from the first digit on, so "C#3" gives 3. A minus sign before the digit is
   * included, so "C-1" gives -1.
   */
  public static int parseOctave(String pNote) throws InvalidMIDIPitchNameException {
    for (int i = 0; i < pNote.length(); i++) {
      if (Character.isDigit(pNote.charAt(i))) {
        try {
          // Characters after the octave, as in "C3x", make parsing fail, and the name is reported
          // as invalid.
          return Integer.parseInt(pNote.substring(i > 0 && pNote.charAt(i - 1) == '-' ? i - 1 : i));
        } catch (NumberFormatException e) {
          throw new InvalidMIDIPitchNameException(pNote);
        }
      }
    }
    // A name with no digit has no octave, so it is also invalid.
    throw new InvalidMIDIPitchNameException(pNote);
  }

  /**
   * Note names are matched without regard to case because they are upper-cased first. For example,
   * "a3" gives octave 3 and index 9, so the result is 9 + (3 + 2) * 12 = 69. An unknown note name
   * throws.
   */
  public static int pitchToMidi(String pPitchName) throws InvalidMIDIPitchNameException {
    int octave = parseOctave(pPitchName);
    String note = stripOctave(pPitchName).toUpperCase();
    for (int i = 0; i < NOTE_NAMES.length; i++) {
      if (note.equals(NOTE_NAMES[i])) {
        int midi = i + (octave + 2) * 12;
        assert midiToNoteName(midi).equalsIgnoreCase(pPitchName);
        return midi;
      }
    }
    throw new InvalidMIDIPitchNameException(pPitchName);
  }

  public static double pitchToFrequency(String pPitchName) throws InvalidMIDIPitchNameException {
    int midi = pitchToMidi(pPitchName);
    // Note 69 ("A3") gives BASE_FREQUENCY * 2^(69/12) = 440 Hz, on the same note-0 frequency
    // reference that frequencyToPitch uses.
    return BASE_FREQUENCY * Math.pow(2, midi / 12.);
  }

  /**
   * Finds the last "bpm" and reads the number just before it, allowing one non-alphanumeric
   * separator and accepting a comma as the decimal point. Returns -1 when no number is found.
   * Example: in "Tempo: 120 BPM", "bpm" starts at 11; the space is skipped to reach the '0' at 9,
   * the scan goes back to 7, and "120" is parsed.
   */
  public static double parseBpm(String pText) {
    String text = pText.toLowerCase();
    int endOfNumber = text.lastIndexOf("bpm");
    if (endOfNumber == -1 || endOfNumber == 0) {
      return -1;
    }

    endOfNumber--;
    if (!Character.isLetterOrDigit(text.charAt(endOfNumber))) {
      endOfNumber--;
    }
    // At least one character must come before the number's last digit.
    if (endOfNumber < 1) {
      return -1;
    }

    int startOfNumber = endOfNumber;
    for (int i = endOfNumber; i >= 0; i--) {
      char c = text.charAt(i);
      if (!Character.isDigit(c) && c != ',' && c != '.') {
        break;
      } else {
        startOfNumber = i;
      }
    }

    // The span must cover at least two characters, so a single digit such as "5 bpm", or a letter
    // right before "bpm", gives -1.
    if (endOfNumber <= startOfNumber) {
      return -1;
    }
    String numberText = text.substring(startOfNumber, endOfNumber + 1);
    // This makes "92,5 bpm" parse as 92.5; text such as "1.2.3" fails below and gives -1.
    numberText = numberText.replace(",", ".");
    try {
      return Double.valueOf(numberText);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /**
   * Frequencies below the note-0 frequency give an empty string. Example: 445 Hz is 12 * log2(445
   * / 440) ≈ 0.196 semitones above note 69, so it rounds to 69 with 20 cents and gives "A3+20".
   */
  public static String frequencyToPitch(double pFrequency) {
    if (pFrequency < BASE_FREQUENCY) {
      return "";
    }
    double pitch = 12 * (Math.log(pFrequency / BASE_FREQUENCY) / Math.log(2));
    double roundedPitch = Math.round(pitch);
    // Octaves count as in midiToNoteName, so 440 Hz gives "A3". Cents range -50..+50 and are
    // appended with a sign, e.g. "A3+12".
    int pitchInt = (int) (roundedPitch) % 12;
    int octave = (int) (roundedPitch) / 12 - 2;

    int cents = (int) Math.round((pitch - roundedPitch) * 100);
    String result = NOTE_NAMES[pitchInt] + octave;
    if (cents != 0) {
      result += String.format(Locale.ENGLISH, "%+d", cents);
    }
    return result;
  }

  /**
   * Channels run from 0 to 15, the sixteen MIDI channels.
   */
  public static boolean isValidChannel(int pChannel) {
    return pChannel >= 0 && pChannel <= 15;
  }

  /**
   * Notes, values and data bytes all use the 7-bit range 0 to 127.
   */
  public static boolean isValidMidiNote(int pNote) {
    return pNote >= 0 && pNote <= 127;
  }

  /**
   * Accepts 120 key indices, 0 to 119.
   */
  public static boolean isValidKeyIndex(int pKeyIndex) {
    return pKeyIndex >= 0 && pKeyIndex <= 119;
  }

  public static boolean isValidMidiValue(int pValue) {
    return pValue >= 0 && pValue <= 127;
  }

  public static boolean isValidMidiData(int pData) {
    return pData >= 0 && pData <= 127;
  }
}
