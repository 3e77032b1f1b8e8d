package unnamed;

/**
 * The file type of the program's own device and modulator files (.bwdevice, .bwmodulator).
 */
public class CoreDeviceFileType
{
	public static final CoreDeviceFileType INSTANCE = new CoreDeviceFileType ();

	/**
	 * The suffix test is case-sensitive, so "A.BWDEVICE" does not match; a null name throws
	 * NullPointerException.
	 */
	static boolean matches (final String fileName)
	{
		return fileName.endsWith (".bwdevice") || fileName.endsWith (".bwmodulator");
	}
}
