/*
 * Decodes an audio file frame by frame. open wraps the stream, and the constructor accepts only
 * integer PCM of one to four bytes or float PCM of four or eight bytes. read copies raw bytes into
 * a buffer, and readSample decodes it one sample at a time. The stream stays open until close is
 * called.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Reads an audio file as blocks of samples from -1 to 1, one array per channel; javax.sound.sampled
 * does the decoding.
 */
public class AudioFile {

    public static AudioFile open(File file) throws IOException, AudioFileException {
        try {
            return new AudioFile(AudioSystem.getAudioInputStream(file));
        } catch (UnsupportedAudioFileException e) {
            throw new AudioFileException(e);
        }
    }

    private AudioFile(AudioInputStream stream) throws AudioFileException {
        this.stream = stream;
        format = stream.getFormat();
        // Counts whole bytes per sample: 24 bits give 3.
        bytesPerSample = format.getSampleSizeInBits() / Byte.SIZE;
        AudioFormat.Encoding encoding = format.getEncoding();
        boolean integer = encoding.equals(AudioFormat.Encoding.PCM_SIGNED) || encoding.equals(AudioFormat.Encoding.PCM_UNSIGNED);
        boolean floating = encoding.equals(AudioFormat.Encoding.PCM_FLOAT);
        if (!(integer && bytesPerSample >= 1 && bytesPerSample <= 4 || floating && (bytesPerSample == 4 || bytesPerSample == 8))) {
            throw new AudioFileException(new UnsupportedAudioFileException(format.toString()));
        }
    }

    public int getChannelCount() {
        return format.getChannels();
    }

    public long getFrameCount() {
        return stream.getFrameLength();
    }

    public int getSampleRate() {
        return Math.round(format.getSampleRate());
    }

    /** Reads up to maxFrames frames into samples[channel][frame]; returns the frames read, 0 at the end. */
    public int read(double[][] samples, int maxFrames) throws IOException {
        int frameSize = bytesPerSample * getChannelCount();
        byte[] data = new byte[maxFrames * frameSize];
        // readNBytes reads until the buffer is full or the stream ends, so a short count comes
        // only at the end. The division below drops any trailing partial frame.
        int length = stream.readNBytes(data, 0, data.length);
        int frames = length / frameSize;
        ByteBuffer buffer = ByteBuffer.wrap(data).order(format.isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        for (int frame = 0; frame < frames; frame++) {
            // Fills as many channels as samples has rows, and each row must hold at least
            // maxFrames entries.
            for (int channel = 0; channel < samples.length; channel++) {
                // Samples are interleaved: with 2 channels of 2 bytes, frame 3 channel 1 starts at
                // (3*2+1)*2 = 14.
                samples[channel][frame] = readSample(buffer, (frame * getChannelCount() + channel) * bytesPerSample);
            }
        }
        return frames;
    }

    private double readSample(ByteBuffer buffer, int position) {
        AudioFormat.Encoding encoding = format.getEncoding();
        if (encoding.equals(AudioFormat.Encoding.PCM_FLOAT)) {
            return bytesPerSample == 4 ? buffer.getFloat(position) : buffer.getDouble(position);
        }
        long value = 0;
        for (int i = 0; i < bytesPerSample; i++) {
            // Picks bytes so the value is built most significant byte first in either byte order.
            int index = format.isBigEndian() ? i : bytesPerSample - 1 - i;
            value = (value << Byte.SIZE) | (buffer.get(position + index) & 0xFF);
        }
        int bits = bytesPerSample * Byte.SIZE;
        if (encoding.equals(AudioFormat.Encoding.PCM_UNSIGNED)) {
            // Centres unsigned data: an 8-bit 0 becomes -128 and so -1.0.
            value -= 1L << (bits - 1);
        } else {
            // Sign-extends the value: a 16-bit 0xFFFF is moved to the top and shifted back
            // arithmetically, so it becomes -1.
            value = (value << (64 - bits)) >> (64 - bits);
        }
        // Scales by 2^(bits-1): a 16-bit -32768 gives -1.0 and 32767 gives just under 1.
        return value / (double) (1L << (bits - 1));
    }

    public void close() throws IOException {
        stream.close();
    }

    private final AudioInputStream stream;
    private final AudioFormat format;
    private final int bytesPerSample;
}
