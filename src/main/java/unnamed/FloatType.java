/*
 * Describes a float scalar type by its bit width: 32 prints and is named float, any other width
 * double, and getSize gives bytes (32 gives 4, 64 gives 8). The convert methods build
 * FloatLiterals of this type, passing numbers through round. Assignability accepts an equal type
 * or the untyped float and int literal types.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class FloatType extends ScalarType
{
    private final int bits;

    public FloatType(int bits)
    {
        this.bits = bits;
    }

    public void print(IndentingWriter writer)
    {
        writer.write(bits == 32 ? "float" : "double");
    }

    public int getBitWidth()
    {
        return bits;
    }

    public String getIrName()
    {
        return bits == 32 ? "float" : "double";
    }

    public int getSize()
    {
        return bits / 8;
    }

    /**
     * Integer and float literals without a type fit any float type.
     */
    public boolean isAssignableFrom(Type other)
    {
        return equals(other) || other instanceof UntypedFloatType || other instanceof UntypedIntType;
    }

    double round(double value)
    {
        // A 32-bit type stores the value rounded through a float cast, so 0.1 becomes
        // 0.10000000149011612; other widths keep the double as it is.
        return bits == 32 ? (double) (float) value : value;
    }

    public Constant convert(BoolLiteral literal)
    {
        return new FloatLiteral(this, literal.getValue() ? 1.0 : 0.0);
    }

    public Constant convert(IntLiteral literal)
    {
        return new FloatLiteral(this, round(literal.getValue()));
    }

    public Constant convert(FloatLiteral literal)
    {
        return new FloatLiteral(this, round(literal.getValue()));
    }

    @Override
    public boolean equals(Object o)
    {
        // Equality needs the exact same class and width, so a subclass with equal bits is not
        // equal; hashCode is the width, so equal types hash alike.
        return o != null && o.getClass() == getClass() && ((FloatType) o).bits == bits;
    }

    @Override
    public int hashCode()
    {
        return bits;
    }
}
