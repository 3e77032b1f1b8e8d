package unnamed;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;

/**
 * The machine's audio and note devices as the program reaches them (javax.sound, whose providers
 * hand out one object per hardware port and mixer). At shutdown every one the program still has
 * open is closed, so the devices are free for other programs.
 */
public final class AudioBackend
{
    public static void shutdown()
    {
        // Devices are looked up anew rather than tracked, so those opened anywhere in the program
        // are found.
        for (final MidiDevice.Info info : MidiSystem.getMidiDeviceInfo())
        {
            try
            {
                final MidiDevice device = MidiSystem.getMidiDevice(info);
                // An object that is not open is left alone; closing only what is open frees the
                // devices without touching others.
                if (device.isOpen())
                    device.close();
            }
            catch (final MidiUnavailableException | IllegalArgumentException e)
            {
                // A device that went away meanwhile is closed already.
            }
        }
        // Mixers are handled after the note devices, with the same isOpen test.
        for (final Mixer.Info info : AudioSystem.getMixerInfo())
        {
            final Mixer mixer = AudioSystem.getMixer(info);
            if (mixer.isOpen())
                mixer.close();
        }
    }

    /**
     * No instances: only the static shutdown is used.
     */
    private AudioBackend()
    {
    }
}
