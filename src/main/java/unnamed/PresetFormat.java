package unnamed;

/**
 * How the entries of a multisample preset bank are named inside its file: a preset's entry begins
 * with its index in the bank ("3 Strings"), a sample's entry is the sample's name as a wave file.
 */
public final class PresetFormat
{
    private static final PresetFormat INSTANCE = new PresetFormat();

    private PresetFormat()
    {
    }

    public static PresetFormat getInstance()
    {
        return INSTANCE;
    }

    /** The index of the preset an entry names; -1 when the name does not begin with one. */
    public int presetIndexOf(final String entryName)
    {
        if (entryName == null)
            return -1;
        int end = 0;
        // At most 9 digits, so parseInt cannot overflow: 999999999 fits in an int. "3 Strings"
        // gives 3, "Strings" gives -1.
        while (end < entryName.length() && end < 9 && Character.isDigit(entryName.charAt(end)))
            end++;
        return end == 0 ? -1 : Integer.parseInt(entryName.substring(0, end));
    }

    public String sampleFileName(final PresetSample sample)
    {
        // The name as it stands plus ".wav": "Pad" gives "Pad.wav".
        return sample.getName() + ".wav";
    }
}
