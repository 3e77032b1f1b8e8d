/*
 * Wraps a fixed string and returns it from both getText and toString; EMPTY is one shared instance
 * for the empty text.
 */
package unnamed;

/**
 * A label text that never changes.
 */
public class StaticText implements TextValue
{
    public static final StaticText EMPTY = new StaticText("");

    public StaticText(final String text)
    {
        this.text = text;
    }

    @Override
    public String getText()
    {
        return text;
    }

    @Override
    public String toString()
    {
        return text;
    }

    private final String text;
}
