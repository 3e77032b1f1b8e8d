package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads the header of a VST3 preset file: the magic "VST3", a format version (32 bits), the
 * plug-in's class id as 32 ASCII hex digits, then the offset of the chunk list.
 */
public final class Vst3PresetReader
{
    public static Vst3PresetReader read(final File file) throws IOException
    {
        // try-with-resources closes the file on every path, including both throws.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file)))
        {
            final byte[] header = new byte[HEADER_SIZE];
            try
            {
                // readFully needs all 48 bytes, so a shorter file ends in EOFException, which is
                // reported as too short.
                in.readFully(header);
            }
            catch (EOFException e)
            {
                throw new IOException("Not a VST3 preset (too short): " + file);
            }
            // Only the magic is checked; the version in bytes 4 to 7 is skipped.
            if (!new String(header, 0, 4, StandardCharsets.US_ASCII).equals("VST3"))
                throw new IOException("Not a VST3 preset: " + file);
            // Bytes 8 to 39, kept as read with no check that they are hex digits.
            final String classId = new String(header, 8, CLASS_ID_LENGTH, StandardCharsets.US_ASCII);
            return new Vst3PresetReader(classId);
        }
    }

    private Vst3PresetReader(final String classId)
    {
        this.classId = classId;
    }

    /** The class id of the plug-in the preset was saved from. */
    public String getClassId()
    {
        return classId;
    }

    private static final int CLASS_ID_LENGTH = 32;
    /**
     * 48 bytes: magic 4, version 4, class id 32, chunk list offset 8.
     */
    private static final int HEADER_SIZE = 4 + 4 + CLASS_ID_LENGTH + 8;

    private final String classId;
}
