package unnamed;

import com.drarovan.flt.document.file.FileLocation;
import com.drarovan.flt.library.metadata.MimeType;

/**
 * What the library shows of a modulator file: its file kind and its category (a module file's
 * info, read from a modulator's metadata).
 */
public class ModulatorInfo extends ModuleFileInfo
{
    public ModulatorInfo(final FileLocation file, final MimeType format, final DeviceCategory category)
    {
        // Adds nothing to ModuleFileInfo; only the type marks the info as a modulator's.
        super(file, format, category);
    }
}
