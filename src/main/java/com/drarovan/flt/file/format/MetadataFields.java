package com.drarovan.flt.file.format;

import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;

import java.util.Map;

/**
 * The named values of a document's metadata (FloatFileFormat.readMetadata) that the application
 * reads without opening the document: its name and its length in beats.
 */
public final class MetadataFields
{
    public static final String NAME = "name";
    public static final String DURATION = "duration";

    /** The document's name; empty when the metadata has none. */
    public static String getName(final Map metadata)
    {
        final Object value = metadata.get(NAME);
        return value instanceof String ? (String) value : "";
    }

    public static double getDuration(final Map metadata) throws MetaDataValueException
    {
        final Object value = metadata.get(DURATION);
        if (value == null)
            throw new MissingMetaDataValueException(DURATION);
        if (!(value instanceof Number))
            throw new InvalidMetaDataValueException(DURATION);
        return ((Number) value).doubleValue();
    }

    private MetadataFields()
    {
    }
}
