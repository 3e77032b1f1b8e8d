package unnamed;

/**
 * Tells the type of a file from its name; null for a type the program does not know.
 */
public class FileTypeDetector
{
	public static Object detectFileType (final DocumentSource file)
	{
		// Only the core device type is checked; every other name gives null.
		if (CoreDeviceFileType.matches (file.getName ()))
		{
			return CoreDeviceFileType.INSTANCE;
		}
		return null;
	}
}
