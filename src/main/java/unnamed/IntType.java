/*
 * Describes a fixed-width integer type by bit count and signedness. It prints itself in source
 * form, gives its IR name and a storage size in whole bytes. Converting a boolean, integer or
 * float literal yields a new IntLiteral of this type, wrapped to the width.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class IntType extends ScalarType
{
    private final int bits;
    private final boolean signed;

    public IntType(int bits, boolean signed)
    {
        this.bits = bits;
        this.signed = signed;
    }

    public void print(IndentingWriter writer)
    {
        // The width is added only when it is not 32: signed 8 bits prints int8, unsigned 32 bits
        // prints uint.
        writer.write((signed ? "int" : "uint") + (bits == 32 ? "" : String.valueOf(bits)));
    }

    public boolean isSigned()
    {
        return signed;
    }

    public int getBitWidth()
    {
        return bits;
    }

    /**
     * Signedness is left out, so int8 and uint8 both give i8.
     */
    public String getIrName()
    {
        return "i" + bits;
    }

    public int getSize()
    {
        // Rounds up to whole bytes: 1 bit takes 1 byte, 12 bits take 2.
        return (bits + 7) / 8;
    }

    /**
     * Integer literals without a type fit any integer type.
     */
    public boolean isAssignableFrom(Type other)
    {
        return equals(other) || other instanceof UntypedIntType;
    }

    /**
     * Wraps a value to this width: 300 as an unsigned 8-bit value is 44, 200 as a signed one is -56.
     */
    long wrap(long value)
    {
        // Widths of 64 or more return the value unchanged; this also avoids 1L << 64, which Java
        // evaluates as 1L << 0.
        if (bits >= 64)
            return value;
        long mask = (1L << bits) - 1;
        long v = value & mask;
        if (signed && (v & (1L << (bits - 1))) != 0)
            v |= ~mask;
        return v;
    }

    public Constant convert(BoolLiteral literal)
    {
        return new IntLiteral(this, literal.getValue() ? 1 : 0);
    }

    public Constant convert(IntLiteral literal)
    {
        return new IntLiteral(this, wrap(literal.getValue()));
    }

    public Constant convert(FloatLiteral literal)
    {
        // The cast to long truncates toward zero before wrapping, so 2.9 becomes 2 and -2.9
        // becomes -2.
        return new IntLiteral(this, wrap((long) literal.getValue()));
    }

    @Override
    public boolean equals(Object o)
    {
        return o != null && o.getClass() == getClass() && ((IntType) o).bits == bits && ((IntType) o).signed == signed;
    }

    @Override
    public int hashCode()
    {
        // Equal types have the same bits and signed, so they always share this hash.
        return bits * 2 + (signed ? 1 : 0);
    }
}
