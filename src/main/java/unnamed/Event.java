package unnamed;

/**
 * The processing block a component is compiled for: the number of samples one process call handles.
 */
public class Event
{
    final int sampleCount;

    public Event(int sampleCount)
    {
        this.sampleCount = sampleCount;
    }
}
