package com.drarovan.flt.file.format;

import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;

import com.drarovan.flt.device.DeviceId;
import com.drarovan.flt.device.Vst2DeviceId;
import com.drarovan.flt.device.Vst3DeviceId;

import java.util.Map;

/**
 * The named values of a document's metadata (FloatFileFormat.readMetadata) that the application
 * reads without opening the document: its name and its length in beats.
 */
public final class MetadataFields
{
    public static final String NAME = "name";
    public static final String DURATION = "duration";
    public static final String DEVICE_ID = "device_id";

    /** The document's name; empty when the metadata has none. */
    public static String getName(final Map metadata)
    {
        final Object value = metadata.get(NAME);
        // A missing or non-string name both give "".
        return value instanceof String ? (String) value : "";
    }

    public static double getDuration(final Map metadata) throws MetaDataValueException
    {
        final Object value = metadata.get(DURATION);
        // A missing value and a non-numeric one throw different exceptions.
        if (value == null)
            throw new MissingMetaDataValueException(DURATION);
        if (!(value instanceof Number))
            throw new InvalidMetaDataValueException(DURATION);
        // Any Number will do: an integer 4 gives 4.0.
        return ((Number) value).doubleValue();
    }

    /**
     * The device a device file is for, from its key (DeviceId.getKey): "vst2-" with the hex plug-in
     * id and, for a shell, "-" and the hex sub id; "vst3-" with the class id.
     */
    public static DeviceId getDeviceId(final Map metadata) throws MetaDataValueException
    {
        final Object value = metadata.get(DEVICE_ID);
        if (value == null)
            throw new MissingMetaDataValueException(DEVICE_ID);
        final String key = value.toString();
        try
        {
            if (key.startsWith("vst2-"))
            {
                // After "vst2-", the ids are split on "-"; split drops trailing empty parts, so
                // "vst2-ff-" reads like "vst2-ff".
                final String[] ids = key.substring(5).split("-");
                if (ids.length == 1)
                    return new Vst2DeviceId(Integer.parseUnsignedInt(ids[0], 16));
                if (ids.length == 2)
                    return new Vst2DeviceId(Integer.parseUnsignedInt(ids[0], 16), Integer.parseUnsignedInt(ids[1], 16));
            }
            else if (key.startsWith("vst3-") && key.length() > 5)
                return new Vst3DeviceId(key.substring(5));
        }
        catch (NumberFormatException e)
        {
            // reported below as an invalid value
        }
        // Reached by every key that matched no form above.
        throw new InvalidMetaDataValueException(DEVICE_ID);
    }

    private MetadataFields()
    {
    }
}
