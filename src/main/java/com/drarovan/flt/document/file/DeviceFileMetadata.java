package com.drarovan.flt.document.file;

import com.drarovan.base.serial.file.InvalidMetaDataValueException;

import java.util.Map;

import unnamed.DeviceCategory;

/**
 * The named values of a device or preset document's metadata that tell what device it is for,
 * beside those of MetadataFields: the category the device is filed under.
 */
public final class DeviceFileMetadata
{
	public static final String CATEGORY = "category";

	/** The device's category (the name of a DeviceCategory); UNKNOWN when the metadata has none. */
	public static DeviceCategory getCategory (final Map metadata) throws InvalidMetaDataValueException
	{
		final Object value = metadata.get (CATEGORY);
		// A missing category is not an error: such files are filed as UNKNOWN.
		if (value == null)
			return DeviceCategory.UNKNOWN;
		for (final DeviceCategory category : DeviceCategory.values ())
		{
			// Compared through toString and ignoring case, so "unknown" matches UNKNOWN.
			if (category.name ().equalsIgnoreCase (value.toString ()))
				return category;
		}
		// A value that names no category throws instead of falling back to UNKNOWN.
		throw new InvalidMetaDataValueException (CATEGORY);
	}

	private DeviceFileMetadata ()
	{
	}
}
