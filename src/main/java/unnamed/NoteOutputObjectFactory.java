package unnamed;


/**
 * Makes the object that stands for a note output of the engine in a model, e.g. as a track's
 * output choice.
 */
public class NoteOutputObjectFactory
{
    public NoteOutputObjectFactory(final NoteOutputChannel channel)
    {
        this.channel = channel;
    }

    public Object create(final Model model)
    {
        // Each call makes a new Output; nothing is shared between calls for one model.
        return new Output(channel, model);
    }

    /**
     * Holds the channel and its model for the object's lifetime.
     */
    private static final class Output extends ModelObject
    {
        Output(final NoteOutputChannel channel, final Model model)
        {
            this.channel = channel;
            this.model = model;
        }

        private final NoteOutputChannel channel;
        private final Model model;
    }

    private final NoteOutputChannel channel;
}
