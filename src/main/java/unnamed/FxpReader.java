package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Reads the header of a VST2 program file (.fxp): "CcnK", the byte size, "FxCk" (parameter
 * values) or "FPCh" (opaque chunk), the format version, the plug-in's id, its version and the
 * parameter count, all 32-bit big-endian.
 */
public final class FxpReader
{
    private FxpReader()
    {
    }

    public static Vst2Preset read(final File file) throws IOException
    {
        // .fxp shares the .fxb header layout; only the second magic differs.
        return FxbReader.readHeader(file, "FxCk", "FPCh", "VST2 program");
    }
}
