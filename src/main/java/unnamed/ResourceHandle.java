package unnamed;

/** A handle on a resource the application hands out, known by its code. */
public final class ResourceHandle
{
    public ResourceHandle(final int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }

    @Override
    public boolean equals(final Object o)
    {
        // Equal by code alone; hashCode returns the code, so equal handles hash alike.
        return o instanceof ResourceHandle && ((ResourceHandle) o).code == code;
    }

    @Override
    public int hashCode()
    {
        return code;
    }

    private final int code;
}
