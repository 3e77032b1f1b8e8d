package unnamed;

/**
 * The processing block a component is compiled for: the number of samples one process call handles.
 */
public class BlockDefinition
{
    /**
     * Final: the sample count cannot change once defined.
     */
    final int sampleCount;

    public BlockDefinition(int sampleCount)
    {
        this.sampleCount = sampleCount;
    }
}
