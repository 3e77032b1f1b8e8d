/*
 * The single bool type, reached through getInstance. It has IR name i1, bit width 1 and size 1.
 * Its convert methods turn any nonzero int or float literal into true, for example 5 to true and
 * 0.0 to false.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class BoolType extends ScalarType
{

    private BoolType()
    {
    }

    public void print(IndentingWriter writer)
    {
        writer.write("bool");
    }

    public static BoolType getInstance()
    {
        return INSTANCE;
    }

    public String getIrName()
    {
        return "i1";
    }

    public int getBitWidth()
    {
        return 1;
    }

    public int getSize()
    {
        return 1;
    }


    public Constant convert(BoolLiteral literal)
    {
        return literal;
    }

    public Constant convert(IntLiteral literal)
    {
        return new BoolLiteral(literal.getValue() != 0L);
    }

    public Constant convert(FloatLiteral literal)
    {
        return new BoolLiteral(literal.getValue() != 0.0D);
    }

    private static BoolType INSTANCE = new BoolType();

}
