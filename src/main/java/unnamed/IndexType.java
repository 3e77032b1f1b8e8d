package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * The 32-bit signed integer used for sample and event indices.
 */
public class IndexType extends IntType
{
    /**
     * One shared instance, since the constructor is private.
     */
    private static final IndexType INSTANCE = new IndexType();

    private IndexType()
    {
        // IntType.equals compares classes, so this never equals a plain signed 32-bit IntType.
        super(32, true);
    }

    public static IndexType instance()
    {
        return INSTANCE;
    }

    public void print(IndentingWriter writer)
    {
        writer.write("index");
    }
}
