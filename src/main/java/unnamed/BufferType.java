package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * Raw storage of a fixed number of elements (bytes for sample buffers); any scalar of the same
 * byte size can be stored in it. In the IR it is an integer of its size in bits.
 */
public class BufferType extends Type
{
    private final Type elementType;
    private final Expression size;

    public BufferType(Type elementType, Expression size)
    {
        this.elementType = elementType;
        this.size = size;
    }

    private int getCount()
    {
        // The size must fold to an integer literal; otherwise size, alignment, equality and
        // hashing all throw.
        Expression folded = size.simplifyExpression();
        if (!(folded instanceof IntLiteral))
            throw new IllegalStateException("buffer size is not constant: " + size);
        return (int) ((IntLiteral) folded).getValue();
    }

    public void print(IndentingWriter writer)
    {
        writer.write("buffer<");
        elementType.print(writer);
        writer.write(", ");
        size.print(writer);
        writer.write(">");
    }

    public String getIrName()
    {
        // Bits are bytes times 8: 16 elements of 4 bytes give i512.
        return "i" + getSize() * 8;
    }

    public int getSize()
    {
        return getCount() * elementType.getSize();
    }

    public int getAlignment()
    {
        // The largest power of two not above the size: 12 bytes give 4, and a size of 0 gives 1.
        return Integer.highestOneBit(Math.max(1, getSize()));
    }

    public boolean isAssignableFrom(Type other)
    {
        // Besides an equal buffer, any scalar of the same byte size or an untyped literal may be
        // stored.
        return equals(other) || other instanceof ScalarType && other.getSize() == getSize()
                || other instanceof UntypedFloatType || other instanceof UntypedIntType;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof BufferType && ((BufferType) o).elementType.equals(elementType) && ((BufferType) o).getCount() == getCount();
    }

    @Override
    public int hashCode()
    {
        // Uses the same element type and count as equals, so equal buffers hash alike.
        return elementType.hashCode() * 31 + getCount();
    }
}
