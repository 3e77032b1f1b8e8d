/*
 * A single shared file filter whose extension pattern lets the MIDI export dialog offer .mid and
 * .midi files; the private constructor keeps INSTANCE the only one.
 */
package unnamed;

import com.drarovan.windowing_system.FileFilter;

/** The files the MIDI export dialog offers. */
public final class MidiFileFilter implements FileFilter
{
    public static MidiFileFilter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public String getExtensionFilter()
    {
        return "*.mid;*.midi";
    }

    private static final MidiFileFilter INSTANCE = new MidiFileFilter();

    private MidiFileFilter()
    {
    }
}
