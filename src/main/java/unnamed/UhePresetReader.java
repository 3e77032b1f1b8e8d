package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads which plug-in a u-he preset belongs to. Such a preset names its plug-in instead of
 * storing an id: a line "#AM=&lt;name&gt;" in the preset text.
 */
public final class UhePresetReader
{
    public static UhePresetReader read(final File file) throws IOException
    {
        // The file is read as UTF-8 and is closed before any return or throw.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)))
        {
            for (String line = in.readLine(); line != null; line = in.readLine())
            {
                // Spaces are trimmed from the line and again from the name, so "  #AM= Name "
                // gives "Name".
                final String trimmed = line.trim();
                // The first matching line wins; the rest of the file is not read.
                if (trimmed.startsWith(DEVICE_KEY))
                    return new UhePresetReader(trimmed.substring(DEVICE_KEY.length()).trim());
            }
        }
        // Reached only when no line starts with the key; an empty name after the key still counts
        // as found.
        throw new IOException("No device name in u-he preset " + file);
    }

    private UhePresetReader(final String deviceName)
    {
        this.deviceName = deviceName;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    private static final String DEVICE_KEY = "#AM=";

    private final String deviceName;
}
