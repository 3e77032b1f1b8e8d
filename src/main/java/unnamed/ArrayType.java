/*
 * Describes an array type whose length stays an expression until it is needed. getLength folds it
 * on every call and throws unless it folds to an integer literal, so the IR name, size,
 * assignability, equality and hash all need a constant length.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed-length array of scalars; the length is written as a constant expression.
 */
public class ArrayType extends Type
{
    private final Type elementType;
    private final Expression length;

    public ArrayType(Type elementType, Expression length)
    {
        this.elementType = elementType;
        this.length = length;
    }

    /**
     * Wraps a plain count in an IntLiteral, so getLength folds it straight back to the same
     * number.
     */
    ArrayType(ScalarType elementType, int length)
    {
        this(elementType, new IntLiteral(length));
    }

    public void print(IndentingWriter writer)
    {
        elementType.print(writer);
        writer.write("[");
        length.print(writer);
        writer.write("]");
    }

    public ScalarType getElementType()
    {
        return (ScalarType) elementType;
    }

    /**
     * The length, which must fold to an integer literal.
     */
    public int getLength()
    {
        Expression folded = length.simplifyExpression();
        if (!(folded instanceof IntLiteral))
            throw new IllegalStateException("array length is not constant: " + length);
        return (int) ((IntLiteral) folded).getValue();
    }

    public String getIrName()
    {
        // A length of 4 with element IR name E gives "[4 x E]".
        return "[" + getLength() + " x " + elementType.getIrName() + "]";
    }

    public int getSize()
    {
        // Multiplies the length by the element size with no padding: 4 elements of size 4 give 16.
        return getLength() * elementType.getSize();
    }

    public int getAlignment()
    {
        return elementType.getAlignment();
    }

    public boolean isAssignableFrom(Type other)
    {
        // Needs equal folded lengths and an element type that accepts the other array's element
        // type.
        return other instanceof ArrayType && ((ArrayType) other).getLength() == getLength()
                && elementType.isAssignableFrom(((ArrayType) other).elementType);
    }

    /**
     * Turns a scalar into an array of this shape, each element the scalar cast to the element type.
     */
    public Expression coerce(Expression scalar)
    {
        // One CastElement is built, and that same object is added once for each slot.
        CastElement element = new CastElement(new Cast(scalar, elementType));
        List elements = new ArrayList();
        for (int i = 0; i < getLength(); i++)
            elements.add(element);
        return new ArrayConstructor(elements);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ArrayType && ((ArrayType) o).elementType.equals(elementType)
                && ((ArrayType) o).getLength() == getLength();
    }

    @Override
    public int hashCode()
    {
        // Uses the folded length, as equals does, so equal types hash alike.
        return elementType.hashCode() * 31 + getLength();
    }
}
