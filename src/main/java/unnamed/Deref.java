/*
 * Dereference node: check requires a pointer operand, evaluateAddress generates it, and evaluate
 * loads through it only when a TypeRef gives the pointee type.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * *p: the value a typed pointer points to. An untyped pointer stays itself, as there is no type to
 * read through it.
 */
public class Deref extends UnaryOperation
{
    public Deref(Expression operand)
    {
        super(operand);
    }

    Type getType()
    {
        Type t = operand.getType();
        return t instanceof TypeRef ? ((TypeRef) t).getTarget() : t;
    }

    public void check() throws CheckException
    {
        operand.check();
        // Only TypeRef and PointerType operands pass; an int operand, for instance, raises
        // InvalidOperandException.
        if (!(operand.getType() instanceof TypeRef || operand.getType() instanceof PointerType))
            throw new InvalidOperandException(this, operand.getType());
    }

    public void print(IndentingWriter writer)
    {
        writer.write("*(");
        operand.print(writer);
        writer.write(")");
    }

    /**
     * The address that *p denotes is the operand's own value, so no load is emitted here.
     */
    public Operand evaluateAddress(CodeGen codeGen)
    {
        operand.generate(codeGen);
        return operand.getResult();
    }

    public Operand evaluate(CodeGen codeGen)
    {
        // A PointerType operand has no pointee type to load, so its address is the result; a
        // TypeRef operand loads a value of its target type.
        result = operand.getType() instanceof PointerType ? evaluateAddress(codeGen)
                : codeGen.emitLoad(evaluateAddress(codeGen), getType());
        return result;
    }

    public UnaryOperation copyUnaryOperation()
    {
        Deref copy = new Deref(operand.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }

    public Expression copyExpression()
    {
        return copyUnaryOperation();
    }
}
