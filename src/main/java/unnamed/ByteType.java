/*
 * The unsigned 8-bit integer type, held as one shared instance and printed as byte.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class ByteType extends IntType
{
    private static final ByteType INSTANCE = new ByteType();

    private ByteType()
    {
        super(8, false);
    }

    public static ByteType instance()
    {
        return INSTANCE;
    }

    public void print(IndentingWriter writer)
    {
        writer.write("byte");
    }
}
