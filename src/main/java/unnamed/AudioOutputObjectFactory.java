package unnamed;

import com.drarovan.flt.document.core.master.device.AudioOutputChannel;

/**
 * Makes the object that stands for an audio output of the engine in a model, e.g. as a track's
 * output choice.
 */
public class AudioOutputObjectFactory
{
    public AudioOutputObjectFactory(final AudioOutputChannel channel)
    {
        this.channel = channel;
    }

    public Object create(final Model model)
    {
        // Each call makes a new Output, so two calls for one model give two distinct objects.
        return new Output(channel, model);
    }

    private static final class Output extends ModelObject
    {
        /**
         * An Output ties the engine channel to the model it was made for.
         */
        Output(final AudioOutputChannel channel, final Model model)
        {
            this.channel = channel;
            this.model = model;
        }

        private final AudioOutputChannel channel;
        private final Model model;
    }

    private final AudioOutputChannel channel;
}
