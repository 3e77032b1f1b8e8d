/*
 * Reads or addresses an element of an array value or of memory behind a pointer. check requires a
 * TypeRef or ArrayType base and an integer index. evaluateAddress emits a getelementptr whose form
 * depends on the kind of base, and evaluate loads from that address.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * base[index]: an element of an array variable, or the element at an index from a pointer.
 */
public class ArrayAccess extends Expression
{
    private final Expression base;
    private Expression index;

    public ArrayAccess(Expression base, Expression index)
    {
        this.base = base;
        this.index = index;
    }

    Type getType()
    {
        Type t = base.getType();
        // A pointer's element type is its target type; otherwise the base must be an ArrayType,
        // which check requires.
        return t instanceof TypeRef ? ((TypeRef) t).getTarget() : ((ArrayType) t).getElementType();
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        base.resolve(scope);
        index.resolve(scope);
    }

    public void check() throws CheckException
    {
        base.check();
        index.check();
        if (!(base.getType() instanceof TypeRef || base.getType() instanceof ArrayType))
            throw new InvalidOperandException(this, base.getType());
        if (!(index.getType() instanceof IntType))
            throw new InvalidOperandException(this, index.getType());
        // Only an untyped integer literal gets a cast to the index type; an index that already has
        // an integer type keeps it.
        if (index.getType() instanceof UntypedIntType)
            index = new Cast(index, IndexType.instance());
        index = index.simplifyExpression();
    }

    public void print(IndentingWriter writer)
    {
        // A plain name prints as a[2]; any other base is parenthesised, e.g. (p)[2], so the
        // indexing binds to the whole base.
        if (base instanceof Identifier)
            base.print(writer);
        else {
            writer.write("(");
            base.print(writer);
            writer.write(")");
        }
        writer.write("[");
        index.print(writer);
        writer.write("]");
    }

    public Operand evaluateAddress(CodeGen codeGen)
    {
        index.generate(codeGen);
        String element = getType().getIrName();
        if (base.getType() instanceof TypeRef) {
            base.generate(codeGen);
            // For a pointer, the pointer value itself is loaded and stepped by index elements.
            return codeGen.emit(element + "*", "getelementptr " + element + ", " + base.getResult() + ", " + index.getResult());
        }
        Operand array = base.evaluateAddress(codeGen);
        String arrayType = base.getType().getIrName();
        // For an array, the address of the whole array is indexed first with 0 to stay within that
        // array and then with the element index, e.g. a[3] becomes indices 0, 3.
        return codeGen.emit(element + "*", "getelementptr " + arrayType + ", " + arrayType + "* " + array.getName()
                + ", i32 0, " + index.getResult());
    }

    public Operand evaluate(CodeGen codeGen)
    {
        result = codeGen.emitLoad(evaluateAddress(codeGen), getType());
        return result;
    }

    public Expression copyExpression()
    {
        ArrayAccess copy = new ArrayAccess(base.copyExpression(), index.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
