package unnamed;

/**
 * A relationship of a model class together with its inverse: the pair that leads from an object to
 * the related one and back.
 */
public class ConvertedCycle
{
    public static ConvertedCycle of(final BaseFunction function)
    {
        // The inverse is taken once, when the pair is made.
        return new ConvertedCycle(function, function.getInverse());
    }

    /**
     * Private, so pairs are made only through of().
     */
    private ConvertedCycle(final BaseFunction forward, final BaseFunction back)
    {
        this.forward = forward;
        this.back = back;
    }

    private final BaseFunction forward;
    private final BaseFunction back;
}
