package unnamed;

/** A colour role of the user interface theme (accent, background...), known by its name. */
public final class ThemeColor
{
    /**
     * There is no equals or hashCode, so two instances with the same name are different roles. Use
     * the shared constants.
     */
    public ThemeColor(final String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name;
    }

    private final String name;
}
