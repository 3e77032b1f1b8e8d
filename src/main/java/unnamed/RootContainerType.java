package unnamed;

/**
 * Makes the application's root class registry: a ContainerType that starts with the core package;
 * registerTypes then adds the model's packages to it.
 */
public final class RootContainerType
{
    /**
     * A new registry on each call; calls share nothing.
     */
    public static ContainerType create()
    {
        return new ContainerType();
    }

    private RootContainerType()
    {
    }
}
