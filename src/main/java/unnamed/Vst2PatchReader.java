package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Reads the header of a VST2 patch: a bank when the file is an .fxb, else a program (see
 * FxbReader and FxpReader for the header).
 */
public final class Vst2PatchReader
{
    public static Vst2PatchReader read(final File file) throws IOException
    {
        // Decided by the file name alone, never by the content: any .fxb-named file is read as a
        // bank.
        final boolean bank = FxbFileType.getInstance().matches(file.getName());
        return new Vst2PatchReader(bank ? FxbReader.read(file) : FxpReader.read(file));
    }

    private Vst2PatchReader(final Vst2Preset header)
    {
        this.header = header;
    }

    public Vst2Preset getHeader()
    {
        return header;
    }

    private final Vst2Preset header;
}
