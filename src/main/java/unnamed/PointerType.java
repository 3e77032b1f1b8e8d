/*
 * A singleton Type for an untyped pointer: it prints as pointer, has the IR name i8* and a fixed
 * size of 8.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * An untyped pointer to bytes.
 */
public class PointerType extends Type
{
    private static final PointerType INSTANCE = new PointerType();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private PointerType()
    {
    }

    public static PointerType instance()
    {
        return INSTANCE;
    }

    public void print(IndentingWriter writer)
    {
        writer.write("pointer");
    }

    public String getIrName()
    {
        return "i8*";
    }

    public int getSize()
    {
        return 8;
    }
}
