package unnamed;

import com.drarovan.flt.document.file.FileLocation;
import com.drarovan.flt.library.metadata.MimeType;

/** What the library shows of a modulator file: its file kind and its category. */
public class ModulatorInfo
{
    public ModulatorInfo(final FileLocation file, final MimeType format, final DeviceCategory category)
    {
        this.file = file;
        this.format = format;
        this.category = category;
    }

    public FileLocation getFile()
    {
        return file;
    }

    public MimeType getFormat()
    {
        return format;
    }

    public DeviceCategory getCategory()
    {
        return category;
    }

    private final FileLocation file;
    private final MimeType format;
    private final DeviceCategory category;
}
