package unnamed;

/**
 * The program's images as icons, by their path below "images/".
 */
public final class ImageResources
{
    private ImageResources()
    {
    }

    /** The icon of the image of this name; null when the program has no such image. */
    public static Icon get(final String name)
    {
        // Each call looks the resource up and makes a new Icon. The icon's name leaves out the
        // "images/" prefix.
        return ResourceRegistry.getInstance().findResource("images/" + name) != null ? new Icon(name) : null;
    }
}
