/*
 * A single shared void type: it prints and names itself void in IR and reports size 0.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class VoidType extends Type
{
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final VoidType INSTANCE = new VoidType();

    private VoidType()
    {
    }

    public static VoidType instance()
    {
        return INSTANCE;
    }

    public void print(IndentingWriter writer)
    {
        writer.write("void");
    }

    public String getIrName()
    {
        return "void";
    }

    public int getSize()
    {
        return 0;
    }
}
