package unnamed;

import com.drarovan.flt.document.file.FileLocation;

/** What the library shows of a MIDI file: its name, and whether its content could be read. */
public class MidiFileInfo
{
    /**
     * The name is kept even when readable is false, so an unreadable file still has one to show.
     */
    public MidiFileInfo(final FileLocation file, final String name, final boolean readable)
    {
        this.file = file;
        this.name = name;
        this.readable = readable;
    }

    public FileLocation getFile()
    {
        return file;
    }

    public String getName()
    {
        return name;
    }

    public boolean isReadable()
    {
        return readable;
    }

    private final FileLocation file;
    private final String name;
    private final boolean readable;
}
