/*
 * Builds a vector expression from a list of element expressions. check must run first: it checks
 * every element, requires all of them to share one scalar type, and only then sets the vector type
 * that getType and evaluate rely on. evaluate generates each element in order and inserts it into
 * a vector that starts out undefined.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vector value built from elements of one scalar type.
 */
public class VectorConstructor extends Expression
{
    private final List elements;
    private VectorType type;

    public VectorConstructor(List elements)
    {
        // Copies the list, so later changes to the caller's list do not reach this expression.
        this.elements = new ArrayList(elements);
    }

    Type getType()
    {
        return type;
    }

    private Expression getElement(int index)
    {
        return (Expression) elements.get(index);
    }

    public void print(IndentingWriter writer)
    {
        writer.write("<");
        for (int i = 0; i < elements.size(); i++) {
            if (i > 0)
                writer.write(", ");
            getElement(i).print(writer);
        }
        writer.write(">");
    }

    public void check() throws CheckException
    {
        ScalarType elementType = null;
        for (Object o : elements) {
            Expression e = (Expression) o;
            e.check();
            // The first element fixes elementType; any non-scalar element, or any later element of
            // another type, is rejected.
            if (!(e.getType() instanceof ScalarType) || elementType != null && !elementType.equals(e.getType()))
                throw new InvalidOperandException(this, e.getType());
            elementType = (ScalarType) e.getType();
        }
        type = new VectorType(elementType, elements.size());
    }

    public Expression simplifyExpression()
    {
        for (int i = 0; i < elements.size(); i++)
            elements.set(i, getElement(i).simplifyExpression());
        return this;
    }

    public Operand evaluate(CodeGen codeGen)
    {
        Operand vector = codeGen.undefined(type);
        for (int i = 0; i < elements.size(); i++) {
            Expression e = getElement(i);
            e.generate(codeGen);
            // Each insertelement yields a new vector operand; for three elements the chain runs
            // from undefined through index 0, 1 and then 2.
            vector = codeGen.emit(type.getIrName(), "insertelement " + vector + ", " + e.getResult() + ", i32 " + i);
        }
        result = vector;
        return result;
    }

    public Expression copyExpression()
    {
        List copies = new ArrayList();
        for (Object e : elements)
            copies.add(((Expression) e).copyExpression());
        VectorConstructor copy = new VectorConstructor(copies);
        copy.setInfo(getInfo());
        return copy;
    }
}
