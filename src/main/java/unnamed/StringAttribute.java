package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * An attribute with a text value, such as @author "name".
 */
public class StringAttribute extends Attribute
{
    private final String value;

    public StringAttribute(String key, String value)
    {
        super(key);
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }

    public void writeTo(IndentingWriter out)
    {
        // Backslashes are doubled before quotes are escaped, or the backslashes added for quotes
        // would be doubled too: a"b\c is written as "a\"b\\c". value must not be null.
        out.writeLine(getKey() + " \"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
    }
}
