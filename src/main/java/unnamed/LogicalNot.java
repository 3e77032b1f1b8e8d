/*
 * Boolean negation. check accepts only a bool operand and simplifies it, so a literal operand can
 * later fold to its opposite in simplifyExpression. evaluate XORs the operand with the constant
 * true, which flips the one-bit value: true becomes false and false becomes true.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class LogicalNot extends UnaryOperation
{
    Type getType()
    {
        return BoolType.getInstance();
    }

    public void print(IndentingWriter writer)
    {
        writer.write("!(");
        operand.print(writer);
        writer.write(")");
    }

    public void check() throws CheckException
    {
        operand.check();
        Type t = operand.getType();
        if (!(t instanceof BoolType))
            throw new InvalidOperandException(this, t);
        // Simplifying here means a folded operand, such as !(true && false), reaches
        // simplifyExpression as a plain BoolLiteral.
        operand = operand.simplifyExpression();
    }

    public Expression simplifyExpression()
    {
        // Only a literal operand folds; any other operand keeps the node as is.
        if (operand instanceof BoolLiteral)
            return new BoolLiteral(!((BoolLiteral) operand).value);
        else
            return this;
    }

    public Operand evaluate(CodeGen codeGen)
    {
        operand.generate(codeGen);
        result = codeGen.emitXor(operand.result, codeGen.constant(true));
        return result;
    }

    public LogicalNot copy()
    {
        LogicalNot copy = new LogicalNot(operand.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }

    public LogicalNot(Expression operand)
    {
        super(operand);
    }


    public UnaryOperation copyUnaryOperation()
    {
        return copy();
    }

    public Expression copyExpression()
    {
        return copy();
    }

    public Statement copyStatement()
    {
        return copy();
    }

    public Statement simplify()
    {
        return simplifyExpression();
    }

    public Node copyNode()
    {
        return copy();
    }

    public Object clone()
    {
        return copy();
    }

}
