/*
 * Builds an array value from element expressions. resolve and check visit every element, and check
 * picks one scalar element type and wraps elements of another type in casts. evaluate starts from
 * an undefined array and inserts each element's result at its position.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * An array value built from its elements, such as [a, b, 1.0].
 */
public class ArrayConstructor extends Expression
{
    private final List elements;
    private ArrayType type;

    public ArrayConstructor(List elements)
    {
        // Copied, so that check and simplifyExpression can replace elements without touching the
        // caller's list.
        this.elements = new ArrayList(elements);
    }

    Type getType()
    {
        return type;
    }

    Expression getElement(int index)
    {
        return (Expression) elements.get(index);
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        for (Object e : elements)
            ((Expression) e).resolve(scope);
    }

    public void print(IndentingWriter writer)
    {
        writer.write("[");
        for (int i = 0; i < elements.size(); i++) {
            if (i > 0)
                writer.write(", ");
            getElement(i).print(writer);
        }
        writer.write("]");
    }

    /**
     * The element type is the first typed element's type; untyped literals are cast to it.
     */
    public void check() throws CheckException
    {
        ScalarType elementType = null;
        for (Object o : elements) {
            Expression e = (Expression) o;
            e.check();
            if (!(e.getType() instanceof ScalarType))
                throw new InvalidOperandException(this, e.getType());
            // The first element sets the type. An untyped int type is replaced by the next
            // element's type, and an untyped float type by the next one unless that one is an
            // untyped int. Once the type is a typed one, it stays. E.g. [1, 2.0, x] with x a typed
            // float goes untyped int, then untyped float, then x's type.
            if (elementType == null || elementType instanceof UntypedIntType || elementType instanceof UntypedFloatType
                    && !(e.getType() instanceof UntypedIntType))
                elementType = (ScalarType) e.getType();
        }
        for (int i = 0; i < elements.size(); i++) {
            Expression e = getElement(i);
            if (!elementType.isAssignableFrom(e.getType()))
                throw new TypeMismatchException(e, elementType);
            // Elements already of the element type stay as they are; others, such as an untyped
            // literal among typed floats, get a Cast.
            if (!elementType.equals(e.getType()))
                elements.set(i, new Cast(e, elementType));
        }
        type = new ArrayType(elementType, elements.size());
    }

    public Expression simplifyExpression()
    {
        for (int i = 0; i < elements.size(); i++)
            elements.set(i, getElement(i).simplifyExpression());
        return this;
    }

    public Operand evaluate(CodeGen codeGen)
    {
        Operand array = codeGen.undefined(type);
        for (int i = 0; i < elements.size(); i++) {
            Expression e = getElement(i);
            e.generate(codeGen);
            // Each insertvalue yields a new array value with slot i set, so array is threaded
            // through the loop and the last one holds every element.
            array = codeGen.emit(type.getIrName(), "insertvalue " + array + ", " + e.getResult() + ", " + i);
        }
        result = array;
        return result;
    }

    public Expression copyExpression()
    {
        List copies = new ArrayList();
        for (Object e : elements)
            copies.add(((Expression) e).copyExpression());
        ArrayConstructor copy = new ArrayConstructor(copies);
        copy.setInfo(getInfo());
        return copy;
    }
}
