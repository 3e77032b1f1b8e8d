/*
 * Names a fixed-size vector of one scalar type for printing, IR naming and layout. Two vector
 * types are equal when both the element type and the size match.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * A SIMD vector of scalars.
 */
public class VectorType extends Type
{
    private final ScalarType elementType;
    private final int size;

    public VectorType(ScalarType elementType, int size)
    {
        this.elementType = elementType;
        this.size = size;
    }

    public void print(IndentingWriter writer)
    {
        elementType.print(writer);
        writer.write("<" + size + ">");
    }

    public ScalarType getElementType()
    {
        return elementType;
    }

    /**
     * The number of elements.
     */
    public int getSize()
    {
        return size;
    }

    public int getAlignment()
    {
        // Rounds the total size down to a power of two: 3 elements of size 4 give 12, so the
        // alignment is 8.
        return Integer.highestOneBit(size * elementType.getSize());
    }

    public String getIrName()
    {
        // Four elements whose IR name is float give <4 x float>.
        return "<" + size + " x " + elementType.getIrName() + ">";
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof VectorType && ((VectorType) o).elementType.equals(elementType) && ((VectorType) o).size == size;
    }

    @Override
    public int hashCode()
    {
        return elementType.hashCode() * 31 + size;
    }
}
