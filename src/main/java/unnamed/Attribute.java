/*
 * Holds a bare key. Resolving checks nothing, and writing puts the key alone on its own line.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * A component attribute such as @stable.
 */
public class Attribute extends Element
{
    private final String key;

    public Attribute(String key)
    {
        this.key = key;
    }

    public String getKey()
    {
        return key;
    }

    public void resolve()
    {
    }

    public void writeTo(IndentingWriter out)
    {
        out.writeLine(key);
    }
}
