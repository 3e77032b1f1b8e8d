package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads the header of a VST2 bank file (.fxb): "CcnK", the byte size, "FxBk" (programs of
 * parameter values) or "FBCh" (opaque chunk), the format version, the plug-in's id, its version and
 * the program count, all 32-bit big-endian. The format has no field for the sub-id of a plug-in
 * inside a shell, so the preset names the plug-in by its id alone (sub-id 0).
 */
public final class FxbReader
{
    private FxbReader()
    {
    }

    public static Vst2Preset read(final File file) throws IOException
    {
        return readHeader(file, "FxBk", "FBCh", "VST2 bank");
    }

    static Vst2Preset readHeader(final File file, final String valuesMagic, final String chunkMagic, final String kind)
            throws IOException
    {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file)))
        {
            final byte[] magic = new byte[4];
            in.readFully(magic);
            // The bytes decode as US-ASCII and must match exactly, case included.
            if (!"CcnK".equals(new String(magic, StandardCharsets.US_ASCII)))
                throw new IOException("Not a " + kind + " file: " + file);
            // The size is skipped without being compared with the file's length.
            in.readInt(); // byte size of the rest
            in.readFully(magic);
            final String fxMagic = new String(magic, StandardCharsets.US_ASCII);
            // Either magic is accepted, and which one matched is not returned.
            if (!fxMagic.equals(valuesMagic) && !fxMagic.equals(chunkMagic))
                throw new IOException("Not a " + kind + " file: " + file);
            in.readInt(); // format version
            // The plug-in id follows the version. The plug-in version and count after it are never
            // read.
            return new Vst2Preset(in.readInt(), 0);
        }
        catch (EOFException e)
        {
            throw new IOException("Not a " + kind + " file (too short): " + file);
        }
    }
}
