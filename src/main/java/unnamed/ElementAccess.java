/*
 * Reads one element of an array-typed expression at a literal index. resolve binds the array's
 * names and check confirms its type and the index range. simplifyExpression folds accesses into
 * constructed arrays, and evaluate emits extractvalue on the array's result.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * Reads one element of an array value at a constant index.
 */
public class ElementAccess extends Expression
{
    private Expression array;
    private final IntLiteral index;

    ElementAccess(Expression array, IntLiteral index)
    {
        this.array = array;
        this.index = index;
    }

    Type getType()
    {
        return ((ArrayType) array.getType()).getElementType();
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        array.resolve(scope);
    }

    public void print(IndentingWriter writer)
    {
        writer.write("(");
        array.print(writer);
        writer.write(")[");
        index.print(writer);
        writer.write("]");
    }

    public void check() throws CheckException
    {
        array.check();
        if (!(array.getType() instanceof ArrayType))
            throw new InvalidOperandException(this, array.getType());
        // The index must lie in [0, length), so for an array of length 4 an index of 4 fails here.
        if (index.getValue() < 0 || index.getValue() >= ((ArrayType) array.getType()).getLength())
            throw new CheckException(this, "index " + index.getValue() + " out of range");
    }

    /**
     * An element of a constructed array folds to the element itself.
     */
    public Expression simplifyExpression()
    {
        // The simplified array is stored back, so evaluate and copyExpression use it even when no
        // folding happens.
        array = array.simplifyExpression();
        if (array instanceof ArrayConstructor)
            return ((ArrayConstructor) array).getElement((int) index.getValue()).simplifyExpression();
        return this;
    }

    public Operand evaluate(CodeGen codeGen)
    {
        // The array is generated first so that its result exists for extractvalue.
        array.generate(codeGen);
        result = codeGen.emit(getType().getIrName(), "extractvalue " + array.getResult() + ", " + index.getValue());
        return result;
    }

    public Expression copyExpression()
    {
        ElementAccess copy = new ElementAccess(array.copyExpression(), index.copy());
        copy.setInfo(getInfo());
        return copy;
    }
}
